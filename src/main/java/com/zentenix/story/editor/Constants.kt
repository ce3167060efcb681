/*
 * Collects the string constants the network code shares: server hosts, API paths, header and body
 * field names, the JSON content type and the client type value.
 */
package com.zentenix.story.editor

object Constants {

    /**
     * Both hosts are read from system properties once, when Url is first initialized, so a
     * property set after that is ignored. An unset property falls back to the default host.
     */
    object Url {
        // The hosts, set by system property where the app runs against other servers (the stand-ins of README)
        val API_BASE_URL: String = System.getProperty("stories.api.url", "https://stories-api.vendor.example")
        /**
         * The file name is appended to the host with a leading slash, so the property should hold
         * a host without a trailing slash.
         */
        val CONTENT_CONFIGURATION_URL: String =
            System.getProperty("stories.cdn.url", "https://public-cdn.vendor.example") + "/content_configuration.json"
        const val GDPR_TICKET = "/api/v1/gdpr_tickets"
        const val VERIFY_PURCHASE_ON_SERVER = "/api/v1/play_store/premium_subscriptions"
        const val UPDATE_DEVICE_INFO = "/api/v1/devices"
    }

    object ContentType {
        const val JSON = "application/json"
    }

    object FieldName {
        const val ACCEPT = "Accept"
        const val MESSAGE = "message"
        const val TRIAL = "trial"
        const val DEVICE_IDFA = "Device-Idfa"
        const val DEVICE_UID = "Device-Uid"
        const val DEVICE_MODEL = "Device-Model"
        const val DEVICE_OS = "Device-Os"
        const val DEVICE_OS_VERSION = "Device-Os-Version"
        const val DEVICE_GDPR_ACCEPTED = "Device-GDPR-Accepted"
        const val PRODUCT_ID = "product_id"
        const val PURCHASE_TOKEN = "purchase_token"
        const val FORCE_RECEIPT_VALIDATION = "force_receipt_validation"
        const val EXPIRES_AT = "expires_at"
        const val DATA = "data"
        const val ATTRIBUTES = "attributes"
        const val CONTENT_CONFIGURATION_LAST_MODIFIED = "last-modified"
    }

    object FieldValue {
        const val CLIENT_TYPE = "android"
    }
}
