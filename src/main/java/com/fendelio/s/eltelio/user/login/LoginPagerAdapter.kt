package com.fendelio.s.eltelio.user.login

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LoginPagerAdapter(fragmentManager: FragmentManager?) :
	FragmentStatePagerAdapter(fragmentManager, 1) {
	override fun getCount(): Int {
		return 6
	}
}
