/*
 * Fragment with no view model and no members of its own, only its bound layout.
 */
package com.tormeria.howear.module.friend.ui

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.FragmentFriendHealthBinding

class FriendHealthFragment : BaseFragment<NoViewModel, FragmentFriendHealthBinding>()
