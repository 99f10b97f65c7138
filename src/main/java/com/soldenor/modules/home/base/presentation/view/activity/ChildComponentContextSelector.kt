/*
 * Two-argument function object that ignores its Parcelable argument and returns its b_2 argument
 * unchanged.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import android.os.Parcelable

import i5.b_2

import kotlin.jvm.internal.Lambda

object ChildComponentContextSelector : Lambda<b_2>(2), (Parcelable, b_2) -> b_2 {

    override fun invoke(p1: Parcelable, p2: b_2): b_2 {
        return p2
    }
}
