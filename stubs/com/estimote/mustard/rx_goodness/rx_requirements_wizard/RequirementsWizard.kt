// Stand-in for the Estimote Proximity SDK (not served by any registry here): no beacon hardware is used here, so every requirement counts as fulfilled.
package com.estimote.mustard.rx_goodness.rx_requirements_wizard

import android.app.Activity

class RequirementsWizard internal constructor() {
    fun fulfillRequirements(
        activity: Activity,
        onRequirementsFulfilled: () -> Unit,
        onRequirementsMissing: (List<String>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        onRequirementsFulfilled()
    }
}
