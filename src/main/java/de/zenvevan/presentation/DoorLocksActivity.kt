package de.zenvevan.presentation

import android.os.Bundle
import de.zenvevan.R
import de.zenvevan.utils.doorLockMobileKeys.DoorLockRegisterFragment

/**
 * Hosts the door-key registration; the fragment reads the deep-link child id from this intent.
 */
class DoorLocksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_door_locks)
        mActionBarConfigurator.setActionBarTitle(R.string.door_lock_title)
        shouldEnableUpNavigation()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.door_locks_container, DoorLockRegisterFragment()).commit()
        }
    }
}
