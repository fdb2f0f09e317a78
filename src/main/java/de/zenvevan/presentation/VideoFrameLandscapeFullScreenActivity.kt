/*
 * Shows the full-screen video view held by VideoWebChromeClient inside this activity's container.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import de.zenvevan.R
import de.zenvevan.presentation.components.views.gallery.VideoWebChromeClient
import de.zenvevan.utils.Utils

class VideoFrameLandscapeFullScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_frame_full_screen)

        Utils.setActivityToClearLatter(this)

        val customView = VideoWebChromeClient.customView

        val viewContainer: FrameLayout = findViewById(R.id.video_full_screen_layout)
        val view = customView?.get()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            viewContainer.addView(view)
        }
    }
}
