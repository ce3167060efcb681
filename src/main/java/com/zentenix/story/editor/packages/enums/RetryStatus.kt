/*
 * Enumerates outcomes: three separate error stages and one success value.
 */
package com.zentenix.story.editor.packages.enums

enum class RetryStatus {
    CONTENT_CONFIGURATION_HEADER_ERROR,
    CONTENT_CONFIGURATION_BODY_ERROR,
    PACKAGES_DOWNLOAD_ERROR,
    SUCCESS
}
