// Stand-in for the identity-check SDK's inquiry (its SDK and service can't be had here): builds an
// inquiry from a template and, when launched, answers at once as a finished check would, handing the
// app's callback an inquiry id made from the template and the reference id.
package com.jalrador.sdk2.inquiry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class Inquiry private constructor(val templateId: String, val environment: Environment, val referenceId: String?) {

    class Builder internal constructor(private val templateId: String) {
        private var environment = Environment.PRODUCTION
        private var referenceId: String? = null

        fun environment(environment: Environment) = apply { this.environment = environment }

        fun referenceId(referenceId: String) = apply { this.referenceId = referenceId }

        fun build() = Inquiry(templateId, environment, referenceId)
    }

    /** Launches an inquiry; with no identity service here it completes at once. */
    class Contract(private val activity: Activity) : ActivityResultContract<Inquiry, InquiryResponse>() {
        override fun createIntent(context: Context, input: Inquiry): Intent = Intent()

        override fun getSynchronousResult(context: Context, input: Inquiry): SynchronousResult<InquiryResponse> =
            SynchronousResult(InquiryResponse.Complete("inq_${input.templateId}_${input.referenceId ?: "anonymous"}"))

        override fun parseResult(resultCode: Int, intent: Intent?): InquiryResponse = InquiryResponse.Cancel
    }

    companion object {
        fun fromTemplate(templateId: String) = Builder(templateId)
    }
}

/** How an inquiry ended. */
sealed class InquiryResponse {
    class Complete(val inquiryId: String) : InquiryResponse()

    object Cancel : InquiryResponse()

    class Error(val debugMessage: String) : InquiryResponse()
}
