package app.flow

import Ua.n_2
import Ub.F_2
import Ub.K_2
import Ub.o0_2
import app.errors.ValueFormats
import app.cart.CartEntity
import app.di.executors.CartMapper
import app.logging.AppLogger
import app.model.serial.AppSettings
import app.ui.util.UiHelpers
import app.users.defaultUser
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.rating.data.ReviewModel
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import keyevent.CommunityMapper
import rb.l_2

/**
 * Filters or maps each value according to [switchIndex] and passes the result on to [downstream].
 */
class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val switchIndex: Int
) : FlowCollector<Any?> {
    /**
     * emit picks its branch from switchIndex, which is fixed at construction, and casts value to
     * the type that branch expects, so a value of another type throws ClassCastException instead
     * of being skipped. Filtering branches return without emitting, so downstream never sees
     * rejected values.
     */
    public override suspend fun emit(value: Any?) {
        when (switchIndex) {
            0 -> {
                // An empty string is dropped before l_2.m1 is called, since && short-circuits; a
                // non-empty string passes only when m1 returns false.
                if ((value as String).length > 0 && !l_2.m1(value)) {
                    downstream.emit(value)
                    return
                }
                return
            }
            1 -> {
                // The element type is unchecked here, so a wrong element fails only when the
                // mapper receives it.
                val modelList = value as List<CommunityModel>
                val destination = ArrayList<Any?>(n_2.h0(modelList, 10))
                // Items are mapped in input order, so the emitted list has the same size and order
                // as the input, and an empty input emits an empty list.
                for (item in modelList) {
                    destination.add(CommunityMapper.toUiModel(item))
                }
                downstream.emit(destination)
            }
            2 -> {
                val json = value as String
                // An empty string yields an empty map without decoding, so nothing is logged for
                // it.
                var mapFromJson: java.util.HashMap<*, *> = if (json.length == 0) {
                    java.util.HashMap<Any?, Any?>()
                } else {
                    try {
                        // The HashMap cast sits inside the try, so a decoded value of another
                        // shape is caught like a parse error.
                        ValueFormats.json.decodeFromString(
                            F_2(o0_2.a, K_2.a, 0),
                            json
                        ) as java.util.HashMap<*, *>
                    } catch (e: Exception) {
                        // Any exception from decoding or the cast is logged and replaced by an
                        // empty map, so this branch always emits a map.
                        AppLogger.log(AppLogger.INSTANCE, "AppDebug: getScreensMessagesCountError $e")
                        java.util.HashMap<Any?, Any?>()
                    }
                }
                downstream.emit(mapFromJson)
            }
            3 -> {
                // Only true is forwarded; false is dropped. Branch 4 repeats this rule.
                if (value as Boolean) {
                    downstream.emit(value)
                    return
                }
                return
            }
            4 -> {
                if (value as Boolean) {
                    downstream.emit(value)
                    return
                }
                return
            }
            5 -> {
                // A null AppSettings is dropped, and a non-null one is forwarded unchanged.
                var appSettings: AppSettings? = value as AppSettings?
                if (appSettings != null) {
                    downstream.emit(appSettings)
                    return
                }
                return
            }
            6 -> {
                // This branch keeps the same non-empty, not-m1 rule as branch 0.
                if ((value as String).length > 0 && !l_2.m1(value)) {
                    downstream.emit(value)
                    return
                }
                return
            }
            7 -> {
                downstream.emit(CartMapper.toUiModel(value as CartEntity))
                return
            }
            8 -> {
                // Reviews are mapped item by item, in order, like the community list in branch 1.
                val entityList = value as List<ReviewModel>
                val destination2 = ArrayList<Any?>(n_2.h0(entityList, 10))
                for (item2 in entityList) {
                    destination2.add(UiHelpers.toReviewUIModel(item2))
                }
                downstream.emit(destination2)
            }
            9 -> {
                downstream.emit(UiHelpers.toReviewUIModel(value as ReviewModel))
                return
            }
            10 -> {
                // The whole Pair is forwarded only when first is true, so (true, x) passes and
                // (false, x) is dropped; a non-Boolean first throws.
                val first = (value as Pair<*, *>).first as Boolean
                if (first) {
                    downstream.emit(value)
                    return
                }
                return
            }
            11 -> {
                // Only the second component goes downstream, and it may be null.
                downstream.emit((value as Pair<*, *>).second)
                return
            }
            12 -> {
                // Only preferences that hold userKey are forwarded, unchanged.
                if ((value as Preferences).contains(UserDataStore.userKey)) {
                    downstream.emit(value)
                    return
                }
                return
            }
            13 -> {
                // If userKey is absent, get returns null and null is emitted.
                downstream.emit((value as Preferences).get(UserDataStore.userKey))
                return
            }
            14 -> {
                // A null string or a null decode result falls back to defaultUser; decode
                // exceptions are not caught here and propagate out of emit.
                val json = value as String?
                var userEntity: UserEntity = if (json != null) {
                    val decodeFromString: UserEntity? =
                        ValueFormats.json.decodeFromString(UserEntity.Companion.serializer(), json) as UserEntity?
                    if (decodeFromString != null) decodeFromString
                    else UserEntity.Companion.defaultUser()
                } else {
                    UserEntity.Companion.defaultUser()
                }
                downstream.emit(userEntity)
                return
            }
            15 -> {
                // Emits null when userTypeKey is absent.
                downstream.emit((value as Preferences).get(UserDataStore.userTypeKey))
                return
            }
            else -> {
                // Every index other than 0 to 15 lands here, negatives included. Any string other
                // than the four exact names, including null or "teacher" in lower case, maps to
                // GUEST.
                val s = value as String?
                downstream.emit(when (s) {
                    "PARENT" -> UserType.PARENT
                    "STUDENT" -> UserType.STUDENT
                    "TEACHER" -> UserType.TEACHER
                    "NURSERY_OWNER" -> UserType.NURSERY_OWNER
                    else -> UserType.GUEST
                })
                return
            }
        }
    }
}
