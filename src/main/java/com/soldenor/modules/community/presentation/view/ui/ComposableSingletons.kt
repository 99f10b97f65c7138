package com.soldenor.modules.community.presentation.view.ui

import androidx.compose.runtime.Composer

import b0.h_2

import cn.n_2

import mn.q_2

import w0.b_2

object ComposableSingletons {

    // Holds the composable lambda used as the placeholder content of the nursery item card.
    object NurseryItemKt {
        @JvmField
        var lambda: q_2<h_2, Composer, Int, n_2> = b_2.b(
            324367387, false,
            NurseryItemCardContent
        ) as q_2<h_2, Composer, Int, n_2>
    }

}
