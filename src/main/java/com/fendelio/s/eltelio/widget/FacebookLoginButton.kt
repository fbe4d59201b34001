package com.fendelio.s.eltelio.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.login.widget.LoginButton

/**
 * The Facebook button of the login page (fragment_login_buttons). Its click goes through the
 * page's binding to the login controller, which starts the Facebook login.
 */
class FacebookLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoginButton(context, attrs, defStyleAttr)
