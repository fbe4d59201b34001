/*
 * Shows the confirm-transfer layout and nothing more; it sets no bindings, listeners or toolbar.
 */
package com.fendelio.s.eltelio.premium.transfer.confirm

import android.os.Bundle
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity

class ConfirmTransferActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_transfer)
    }
}
