/*
 * Exercises the buffet voting flow. serveVoting stubs the config, the match list and the vote
 * upload for one voting path and clears stored matches and winners; open launches the activity
 * with the config id; later advances the main looper's clock so delayed UI steps run. The tests
 * then click through the intro, vote on the two served matches by tap or long press, and check the
 * local database and the requests the server received.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.BuffetManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.database.managers.DBBuffet
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BuffetActivityTest {

    @get:Rule
    val server = TestServer()

    /**
     * Shared by all three stubs; "tok" and "7" must match the user token set in serveVoting and
     * the intent extra set in open.
     */
    private val path = "en/v3/votings/rolling_knockout/tok/config/7"

    /**
     * Builds one match item as JSON; traits is inserted raw into the array, so callers pass an
     * already encoded object or nothing.
     */
    private fun item(id: Int, title: String, traits: String = "") =
        """{"id": $id, "title": "$title", "description": "d", "traits": [$traits]}"""

    /**
     * ranking becomes the config's rankingId (1 or 2 in these tests). Clearing both tables first
     * keeps votes from an earlier test from counting.
     */
    private fun serveVoting(ranking: Int) {
        PreferencesManager.instance().userToken = "tok"
        DBBuffet().deleteMatches()
        DBBuffet().deleteBuffetWinners()
        server.answer("GET", path, """{"status": "success", "config": {"startPageHtml": "<p>Vote</p>",
            "nextOccurrence": "2099-01-01T19:00:00Z", "rankingId": $ranking, "votableByUser": true,
            "infoSections": [{"type": "text", "title": "Allergens", "content": [{"text": "Gluten in bread"}]}]}}""")
        // Two matches are served: Soup against Salad, with a Gluten trait on Soup, then Cake
        // against Sorbet.
        server.answer("POST", "$path/matches", """{"status": "success", "matches": [
            {"id": 1, "item_1": ${item(11, "Soup", """{"image": "http://127.0.0.1:1/gluten.svg", "title": "Gluten"}""")}, "item_2": ${item(12, "Salad")}},
            {"id": 2, "item_1": ${item(13, "Cake")}, "item_2": ${item(14, "Sorbet")}}]}""")
        server.answer("PUT", "$path/matches", """{"status": "success"}""")
    }

    private fun open(): BuffetActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BuffetActivity::class.java)
            .putExtra("extra.voting.config.id", "7")
        // The id "7" in the extra ties the launched screen to path.
        return Robolectric.buildActivity(BuffetActivity::class.java, intent).setup().get()
    }

    /**
     * idleFor moves the paused looper's clock forward, running posted and delayed tasks that fall
     * due within that time.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun votingOnTheServedMatchesStoresAndSendsTheChoices() {
        serveVoting(1)
        val screen = open()
        // The vote button is enabled only once the config has loaded.
        waitUntil { screen.findViewById<Button>(R.id.voteNowButton).isEnabled }
        screen.findViewById<Button>(R.id.voteNowButton).performClick()
        later(100)

        assertEquals("Soup", screen.findViewById<TextView>(R.id.item1Title).text.toString())
        // One trait is served for Soup, so the first item's trait list holds one entry.
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.item1Traits).adapter?.itemCount)
        screen.findViewById<View>(R.id.infoLayout).performClick()
        later(100)
        // The allergens dialog is held by the activity's first fragment in its child fragment
        // manager and is found there by tag.
        val allergens = screen.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag("BuffetAllergensDialog") as DialogFragment
        val sections = allergens.requireView().findViewById<LinearLayout>(R.id.allergensLayout)
        assertEquals("Gluten in bread", sections.getChildAt(0).findViewById<TextView>(R.id.sectionDescription).text.toString())
        allergens.dismiss()
        later(100)

        screen.findViewById<View>(R.id.item1).performClick()
        // A tap votes for item 1 of match 1; the 1100 ms lets the next match, Cake against Sorbet,
        // appear.
        later(1100)
        assertEquals("Cake", screen.findViewById<TextView>(R.id.item1Title).text.toString())
        // A long press on Sorbet is the superlike; the 2100 ms lets the voting finish.
        screen.findViewById<View>(R.id.item2).performLongClick()
        later(2100)

        waitUntil { DBBuffet().getBuffetWinners().size == 2 }
        val winners = DBBuffet().getBuffetWinners().map { it.winnerId to it.superlike }
        // Match 1 was won by 11 (Soup, tapped, not superliked) and match 2 by 14 (Sorbet,
        // long-pressed, superliked), in stored order.
        assertEquals(listOf("11" to false, "14" to true), winners)
        assertTrue(BuffetManager().getMatchesFromDB().all { it.voted })
        // The log keeps the last of the repeated matches[] fields; the pick saved on a thread may not be in yet.
        waitUntil { server.requests().any { it.startsWith("PUT /en/v3/votings/rolling_knockout/tok/config/7/matches") &&
            Regex("winner_id]=1[14]").containsMatchIn(it) } }
        // Finding the finished page's web view shows the flow reached its end screen.
        assertTrue(screen.findViewById<View>(R.id.votingFinishedWebView) != null)
    }

    @Test
    fun votedMatchesAreSkippedAndTheSuperlikeIsUsedOnce() {
        // rankingId 2 here; the other stubs are the same as in the first test.
        serveVoting(2)
        val screen = open()
        waitUntil { screen.findViewById<Button>(R.id.voteNowButton).isEnabled }
        screen.findViewById<Button>(R.id.voteNowButton).performClick()
        later(100)
        // A superlike on Soup votes match 1 and spends the superlike.
        screen.findViewById<View>(R.id.item1).performLongClick()
        later(2100)
        waitUntil { BuffetManager().getMatchesFromDB().count { it.voted } == 1 }

        // Back at the intro and voting again: the voted match is skipped, the superlike stays spent.
        screen.findViewById<View>(R.id.closeButton).performClick()
        later(100)
        waitUntil { screen.findViewById<Button>(R.id.voteNowButton).isEnabled }
        screen.findViewById<Button>(R.id.voteNowButton).performClick()
        later(100)
        assertEquals("Cake", screen.findViewById<TextView>(R.id.item1Title).text.toString())
        // performLongClick returns false when no long-click listener handles the press, which
        // shows the superlike cannot be used again.
        assertFalse(screen.findViewById<View>(R.id.item1).performLongClick())
    }
}
