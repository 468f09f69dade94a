/*
 * Card that inflates its layout into itself. It forwards taps on the action text to onLoginClick
 * and taps on the icon to a sign-out block. It shows the Drive storage used over the limit, but
 * only when the quota carries both numbers.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.google.api.services.drive.model.About
import androidx.constraintlayout.widget.ConstraintLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.LayoutBrLoginViewBinding

/** Cloud account card: a sign-in button before login, the account content after. */
class BRLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    val loginBinding: LayoutBrLoginViewBinding
    var onLoginClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_br_login_view, this)
        loginBinding = LayoutBrLoginViewBinding.bind(this)
        // onLoginClick is read at tap time, so setOnSignInClicked may come after init. While it is
        // null, taps do nothing.
        loginBinding.actionText.setOnClickListener { onLoginClick?.invoke() }
    }

    fun setOnSignInClicked(block: () -> Unit) {
        onLoginClick = block
    }

    fun setOnSignOutClicked(block: () -> Unit) {
        // Each call replaces the icon's click listener.
        loginBinding.iconImage.setOnClickListener { block() }
    }

    /** Shows the Drive storage used of the limit; hidden while the quota is unknown. */
    fun updateQuota(quota: About.StorageQuota?) {
        val usage = quota?.usage
        val limit = quota?.limit
        // If usage or limit is missing, the view is hidden and keeps its old text, since the text
        // is set only when both are present.
        loginBinding.storageView.isVisible = usage != null && limit != null
        if (usage != null && limit != null) {
            // For example, 1.5e9 bytes used of a 1.5e10 limit reads roughly "1.5 GB / 15 GB" in
            // the device's short format.
            loginBinding.storageView.text = Formatter.formatShortFileSize(context, usage) + " / " +
                Formatter.formatShortFileSize(context, limit)
        }
    }
}
