/*
 * A click handler that reads the shared MutableState, picks out or derives a value according to
 * kind, and passes it to callback. Depending on kind, the value is one of these: a field of
 * CommunityDetailsUI or MediaUI inside a BaseUIModel, a Boolean as is or negated, a String, a
 * StudentEntity, a route built from the student's id, a CommunityUI id, or a list of UserMini.
 * Kinds 20 to 23 also write the state before calling back. Each branch casts the state to the type
 * it expects, so a mismatched value throws ClassCastException.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import app.navigation2.AIReportDetailsRoute
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.data.model.UserMini
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import media.MediaUI
import users.UserItem

class ValueForwardAction(
    private val callback: Function1<Any?, Unit>,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {

    /**
     * This secondary constructor fixes kind at 9, the branch that forwards the profile image of a
     * UserEntity.
     */
    constructor(state: MutableState<Any?>, callback: Function1<Any?, Unit>) : this(callback, state, 9)

    // kind selects which value read from the state is passed to the callback
    override fun invoke() {
        when (kind) {
            0 -> {
                val data = (state.value as BaseUIModel<*>).data
                val phoneNumber = (data as CommunityDetailsUI).phoneNumber
                callback.invoke(phoneNumber)
            }
            1 -> {
                val data = (state.value as BaseUIModel<*>).data
                val whatsApp = (data as CommunityDetailsUI).whatsApp
                // Unlike phoneNumber in kind 0, whatsApp goes through !!, so a null number throws
                // instead of reaching the callback.
                callback.invoke(whatsApp!!)
            }
            2 -> {
                val baseModel = state.value as BaseUIModel<*>
                callback.invoke(baseModel.data)
            }
            3 -> {
                callback.invoke(state.value as Boolean)
            }
            4 -> {
                callback.invoke(state.value as Boolean)
            }
            5 -> {
                val mediaSourceType = (((state.value as BaseUIModel<*>).data) as MediaUI).mediaSourceType
                callback.invoke(mediaSourceType)
            }
            6 -> {
                callback.invoke(state.value as String)
            }
            7 -> {
                val v = state.value as Boolean
                callback.invoke(!v)
            }
            8 -> {
                val listModel = state.value as BaseListUIModel<*>
                // Each UserItem becomes a UserMini of its id, name and image, copied into a new
                // ArrayList. An empty source still passes an empty list to the callback.
                val source = listModel.data as Iterable<UserItem>
                val mapped: List<UserMini> = ArrayList(source.map { item ->
                    UserMini(item.id, item.name, item.image)
                })
                callback.invoke(mapped)
            }
            9 -> {
                val baseModel = state.value as BaseUIModel<*>
                val entity = baseModel.data as UserEntity
                val img = entity.profileImage
                // A null profileImage skips the callback entirely, so the receiver is never called
                // with null.
                if (img != null) {
                    callback.invoke(img)
                }
            }
            10 -> {
                val v = state.value as Boolean
                callback.invoke(!v)
            }
            11 -> {
                callback.invoke(state.value as StudentEntity)
            }
            12 -> {
                callback.invoke(state.value as StudentEntity)
            }
            13 -> {
                callback.invoke(state.value as StudentEntity)
            }
            14 -> {
                // Only the student's id goes into the route; the callback receives the
                // AIReportDetailsRoute object, not the entity.
                val route = AIReportDetailsRoute(studentId = (state.value as StudentEntity).id)
                callback.invoke(route)
            }
            15 -> {
                val communityUi = state.value as CommunityUI
                callback.invoke(communityUi.id)
            }
            16 -> {
                callback.invoke(state.value as Boolean)
            }
            17 -> {
                val v = state.value as Boolean
                callback.invoke(!v)
            }
            18 -> {
                val v = state.value as Boolean
                callback.invoke(!v)
            }
            19 -> {
                val v = state.value as Boolean
                callback.invoke(!v)
            }
            20 -> {
                val v = state.value as Boolean
                // The state is flipped before the callback runs, so the callback sees the new
                // value: if state held false, it now holds true and the callback gets true.
                state.value = !v
                callback.invoke(state.value as Boolean)
            }
            21 -> {
                // Kinds 21 to 23 set the state to true and report true, whatever the state held
                // before.
                state.value = true
                callback.invoke(true)
            }
            22 -> {
                state.value = true
                callback.invoke(true)
            }
            23 -> {
                state.value = true
                callback.invoke(true)
            }
            else -> {
                // The fallback treats the state as a nullable Boolean. Null or false forwards
                // false, and only true forwards true.
                callback.invoke(state.value as Boolean? == true)
            }
        }
    }
}
