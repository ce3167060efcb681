/*
 * Single app-wide instance of the queued zip downloader.
 */
package com.zentenix.story.editor.packages.download

object SaveDownloadUtil : BaseSaveDownloadUtil()
