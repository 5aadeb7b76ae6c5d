// Stand-in for the maker's common module (com.common.module.model.AdDataResponse): the ad-config
// data that the app keeps as JSON in its data file; DemoActivity reads its changeStatus.
package com.common.module.model

class AdDataResponse {

    var changeStatus: ChangeStatus? = null

    class ChangeStatus {
        private var appLogo: String? = null
        private var description: String? = null
        private var buttonText: String? = null
        var playStoreUrl: String? = null

        fun getAppLogo(): String? = appLogo

        fun getDescription(): String? = description

        fun getButtonText(): String? = buttonText
    }
}
