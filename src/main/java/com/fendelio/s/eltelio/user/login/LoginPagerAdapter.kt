package com.fendelio.s.eltelio.user.login

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2

class LoginPagerAdapter(fragmentManager: FragmentManager?) :
	d0_2(fragmentManager, 1) {
	override fun c(): Int {
		return 6
	}
}
