/*
 * Pairs BaseFragment with a plain BaseViewModel and the FragmentDramaFavorListBinding layout,
 * adding no members of its own.
 */
package com.tormeria.feature.wkvideo.fragment

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentDramaFavorListBinding

class DramaFavorListFragment : BaseFragment<BaseViewModel, FragmentDramaFavorListBinding>()
