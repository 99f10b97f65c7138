/*
 * View model for a paged chat list that keeps at most one fetch job in fetchJob. Each
 * requestChatsList call runs c(null) on the previous job before storing a new one, and d does the
 * same and then clears the field. The constructor sets isLoadingMore to false and passes an
 * observeOnNextPage block bound to itself to B_2.o.
 */
package com.soldenor.modules.chat.presentation.viewmodel;

import Ta.f_2;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import kotlinx.coroutines.c_2;
import kotlinx.coroutines.flow.i_2;

import ub.B_2;
import ub.p0_2;

import flow.s_2;

public final class ChatViewModel2 extends BaseViewModel {
    public ChatViewModel2(chats.ChatDataSource chatRepository) {
        this.chatRepository = chatRepository;
        this.chatPager = kotlin.a_2.a(new io.ktor.client.request.forms.b_2(26));
        this.isLoadingMore = s_2.b(Boolean.FALSE);
        B_2.o(v_2.h(this), null, null, new ChatsViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final chats.ChatDataSource chatRepository;
    public final f_2 chatPager;
    public final i_2 isLoadingMore;
    public p0_2 fetchJob;

    public final void requestChatsList(boolean reload, boolean isLoadMore) {
        c_2 job = this.fetchJob;
        if (job != null) {
            job.c(null);
        }

        // reload and isLoadMore pass unchanged into the block, and only the newest block's job is
        // kept.
        this.fetchJob = B_2.o(v_2.h(this), null, null, new ChatsViewModel$requestChatsList$1(this, reload, isLoadMore, null), 3);
    }

    @Override
    public final void d() {
        c_2 job = this.fetchJob;
        if (job != null) {
            job.c(null);
        }

        // Once fetchJob is null, a later requestChatsList finds no earlier job to call c on.
        this.fetchJob = null;
    }
}
