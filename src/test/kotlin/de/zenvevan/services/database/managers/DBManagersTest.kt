/*
 * Checks the local database managers: after DBUser saves a second user, the first can no longer be
 * loaded, and DBInterests marks one group active and clears that mark again.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.InterestsGroup
import de.zenvevan.data.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBManagersTest {

    @Test
    fun savedUserIsReadBackByToken() {
        DBUser().saveUser(User(token = "t-1", apiSecret = "s"))
        DBUser().saveUser(User(token = "t-2"))

        // Null because saving t-2 replaced the earlier user.
        assertNull(DBUser().loadUser("t-1"))
        assertEquals("t-2", DBUser().loadUser("t-2")?.token)
    }

    @Test
    fun selectingAnInterestsGroupUpdatesItInPlace() {
        DBInterests().saveInterestsList(arrayListOf(InterestsGroup(1, "Sport"), InterestsGroup(2, "Wellness")))

        DBInterests().markInterestsGroupSelected(InterestsGroup(2))

        assertEquals("Wellness", DBInterests().loadActiveInterestsGroup()?.name)
        assertEquals(2, DBInterests().loadNonEmptyInterestsGroups().size)
        // The expected count of 2 equals the number of saved groups, not the single selected one;
        // afterwards no group is active.
        assertEquals(2L, DBInterests().deselectActiveInterestsGroups())
        assertNull(DBInterests().loadActiveInterestsGroup())
    }
}
