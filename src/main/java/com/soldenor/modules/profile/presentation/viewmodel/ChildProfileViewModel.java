/*
 * A BaseViewModel subclass whose constructor takes a StateHandle and a UserDs source.
 */
package com.soldenor.modules.profile.presentation.viewmodel;

import base.BaseViewModel;

import com.soldenor.modules.user.data.source.UserDs;

import state.StateHandle;

public final class ChildProfileViewModel extends BaseViewModel {
   public ChildProfileViewModel(StateHandle stateHandle, UserDs userDs) {
   }
}
