package com.fendelio.s.eltelio.user.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import loginpages.FirstLoginPage
import loginpages.SecondLoginPage
import loginpages.ThirdLoginPage

class LoginPagerAdapter(fragmentManager: FragmentManager) :
	FragmentStatePagerAdapter(fragmentManager, 1) {
	override fun getCount(): Int {
		return 6
	}

	/** Even steps are pages; an odd (busy) step keeps the page of the step before it. */
	override fun getItem(position: Int): Fragment = when (position / 2) {
		0 -> FirstLoginPage()
		1 -> SecondLoginPage()
		else -> ThirdLoginPage()
	}
}
