// Stand-in for the Estimote Proximity SDK (not served by any registry here): makes the wizard that checks what beacon scanning needs.
package com.estimote.mustard.rx_goodness.rx_requirements_wizard

object RequirementsWizardFactory {
    fun createEstimoteRequirementsWizard(): RequirementsWizard = RequirementsWizard()
}
