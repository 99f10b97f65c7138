package com.soldenor.modules.community.presentation.view.activity

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext

// Each child uses the component context the stack created for it.
object ChildStackContextLambda : (Parcelable, ComponentContext) -> ComponentContext {
    /**
     * The configuration argument is ignored, and the context is returned as given.
     */
    override fun invoke(parcelable: Parcelable, childComponentContext: ComponentContext): ComponentContext {
        return childComponentContext
    }
}
