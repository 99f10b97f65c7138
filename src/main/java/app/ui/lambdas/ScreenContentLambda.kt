/*
 * Runs one three-argument invoke and picks a fixed branch from the index given at construction, so
 * a single class can stand in for many small UI content blocks and three ktor retry callbacks.
 * Most branches treat the second argument as the composer and the third as an Int flag word. They
 * test that word and either build their content or call composer.R. Branches that draw list items
 * also cast the first argument to a model type and fold a bit for it into the flags before
 * testing. Branch 8 returns a value chosen from LikedStates pairs, and branches 14 to 16 pass
 * their arguments to HttpRequestRetryConfig and return its result; every other branch returns the
 * same unit value. Because index is a val, each instance runs the same branch on every call.
 */
package app.ui.lambdas

import A.G_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.F_2
import androidx.compose.material3.T_2
import androidx.compose.material3.j0_2
import app.errors.ClickableModifier
import app.orders.dispatch.OrderScreenContent
import app.resources.drawables.DrawableResources2
import app.resources.drawables.PlaceholderComposables
import app.resources.drawables.DrawableResources
import app.resources.generated.ExtraDrawableResources
import cart.uimodel.CartItemUIModel
import colors.AppColors
import com.soldenor.modules.base.presentation.view.ui.AppLabel
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.cart.presentation.ui.CartItemRow
import com.soldenor.modules.community.data.model.WorkingHoursModel
import com.soldenor.modules.posts.presentation.view.components.LikedStates
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import lordavo.TicketUIModel
import posts.PostsLambda
import theme.LocalizedStrings

/**
 * Composable content lambdas and ktor retry callbacks, selected by [index].
 */
public class ScreenContentLambda(
    @JvmField public val index: Int,
) : ib.f_2<Any?, Any?, Any?, Any?> {
    /**
     * The meaning of each argument depends on the branch, and each branch casts its arguments
     * without checking first. A wrong argument type, or a null where an Int is expected, throws at
     * the cast. Callers must therefore pass the argument shapes that the branch chosen by index
     * reads.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Every layout branch builds its modifier chains on this one base value. No branch changes
        // the value; each one builds a new chain from it.
        val baseModifier = i0.l_2.a
        // This is the shared return value for every branch except 8 and 14 to 16, which return a
        // value they compute.
        val unit = Ta.q_2.a
        // Indexes 0 to 27 each have their own branch. Any other value, including a negative one,
        // falls to the else branch, which draws T_2.b instead of failing.
        when (this.index) {
            0 -> {
                // The item branches (0, 5 and 11) read their arguments in the order model, flags,
                // composer. They need changed to be a var so that the model bit can be ORed into
                // it before the test.
                val model = first as ReviewUIModel
                var changed = third as Int
                val composer = second as androidx.compose.runtime.d_2
                // When neither bit of mask 6 is set, the code fills in a bit for the model: 4 if
                // composer.g(model) returns true, otherwise 2. A caller that has already set
                // either of those bits skips the g call completely.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(model)) 4 else 2)
                }
                // The code masks with 0x13 (19) and compares with 18. For example, if changed
                // starts at 16 and g returns false, changed becomes 18, and 18 and 19 equals 18,
                // so the flag is false. If g returns true instead, changed becomes 20, and 20 and
                // 19 equals 16, so the flag is true. Any odd changed value also makes the flag
                // true.
                val parametersChanged = (changed and 0x13) != 18
                if (composer.O(changed and 1, parametersChanged)) {
                    // Cases 1 and 11 start from the same full-width chain with c_2.o(..., 0f, 5f,
                    // 1). A spacing change that should apply to every list row has to be made in
                    // all three places.
                    val padded = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f), 0.0f, 5f, 1
                    )
                    val background = AppColors.cardBackground
                    val spacing = 10f
                    // The shift moves the caller's flag bits into the slot the child reads. If
                    // changed is 20, then 20 shl 3 is 160, and 160 and 0x70 is 32. If changed is
                    // 18, the result is 16 after masking.
                    ReviewItem(A.m_2.c(spacing, spacing, background, padded), model, composer, changed shl 3 and 0x70)
                } else {
                    // This path runs only when composer.O returns false, and it draws no content.
                    composer.R()
                }
                return unit
            }

            // Unlike cases 0, 5 and 11, this branch has no flag test around its call.
            // WorkingHoursItem runs on every invoke, and changed is only shifted and passed on,
            // never tested here.
            1 -> {
                val model = first as WorkingHoursModel
                // This branch casts the composer to X.h_2, not to androidx.compose.runtime.d_2 as
                // every other composable branch does. A caller must pass an object that this cast
                // accepts.
                val composer = second as X.h_2
                val changed = third as Int
                val padded = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f), 0.0f, 5f, 1
                )
                val background = AppColors.cardBackground
                val spacing = 10f
                // The padded full-width chain gets the card background and I.e_2.a(spacing)
                // through d_2.d, then c_2.n(..., 16f, spacing). Case 0 builds a similar card
                // through A.m_2.c instead.
                WorkingHoursItem(
                    androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.d_2.d(padded, background, I.e_2.a(spacing)), 16f, spacing
                    ),
                    model,
                    composer,
                    changed shl 3 and 0x70
                )
                return unit
            }

            2 -> {
                // This branch takes no model, so it ignores the first argument and builds a fixed
                // placeholder layout: a column holding a row of an image, then a weighted text
                // column with a text line and an inner row with a label.
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                // Branches without a model mask with 0x11 (17) and compare with 16. If changed is
                // 16, the flag is false. If changed is 17 or 0, the masked values are 17 and 0, so
                // the flag is true.
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    // Outer column
                    val columnModifier = androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f)
                    val horizontalAlignment = i0.c_2.w
                    val verticalArrangement = androidx.compose.foundation.layout.b_2.c
                    // The outer column uses arrangement b_2.c with alignment i0.c_2.w and passes
                    // 48 as its own flag word. The text column below reuses b_2.c but with
                    // i0.c_2.v and 0.
                    val columnPolicy = A.l_2.a(verticalArrangement, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.P_2
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.b_2.c(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    // This b0 call is the first of four made in this branch: one each for the
                    // column, the row, the text column and the inner row. Each is followed by the
                    // same set of X.b_2.p calls.
                    composer.b0()
                    // The property composer.O picks between l(constructor) and l0. The same node
                    // constructor value is reused for all four nodes.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    X.b_2.p(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.d_2.e
                    X.b_2.p(composer, setLocals, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash goes through a3.c_2.w only when composer.O is true or
                    // composer.L() differs from the hash read before b0. Otherwise the step is
                    // skipped.
                    if (composer.O || composer.L() != columnKeyHash) {
                        a3.c_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    X.b_2.p(composer, setModifier, columnMaterialized)

                    // Row with image placeholder and text placeholders
                    val rowModifier = androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f)
                    val horizontalArrangement = androidx.compose.foundation.layout.b_2.a
                    val rowPolicy = G_2.a(horizontalArrangement, i0.c_2.s, composer, 0)
                    val rowKeyHash = composer.P_2
                    val rowLocals = composer.m()
                    val rowMaterialized = androidx.compose.ui.b_2.c(composer, rowModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, setMeasurePolicy, rowPolicy)
                    X.b_2.p(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        a3.c_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, rowMaterialized)
                    // E0.b_2.f is passed as the image's third argument. The shimmer brush on the
                    // modifier chain, not an image source, gives the image its look here.
                    val contentScale = E0.b_2.f
                    val largePadding = 16f
                    // The modifier chain pads only the start and top with largePadding (mask 12),
                    // applies s_2.n(..., 60f) and U3.a_2.r with I.e_2.a, and then fills with the
                    // shimmer brush.
                    DrawableResources2.NetworkImage(
                        androidx.compose.foundation.d_2.c(
                            U3.a_2.r(
                                androidx.compose.foundation.layout.s_2.n(
                                    androidx.compose.foundation.layout.c_2.q(baseModifier, largePadding, largePadding, 0.0f, 0.0f, 12),
                                    60f
                                ),
                                I.e_2.a
                            ),
                            PlaceholderComposables.shimmerBrush(composer),
                            null,
                            6
                        ),
                        null,
                        contentScale,
                        null,
                        null,
                        composer,
                        28080,
                        0
                    )
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the text column weight 1 with fill
                    // true. The column therefore takes the width of the row left over after the
                    // image.
                    val element = LayoutWeightElement(1.0f, true)
                    val smallPadding = 10f
                    // The four padding values are 10, 16, 10 and 8, in the order c_2.p takes them.
                    // The 16 is the same largePadding used beside the image.
                    val textColumnModifier = androidx.compose.foundation.layout.c_2.p(element, smallPadding, largePadding, smallPadding, 8f)
                    val textColumnPolicy = A.l_2.a(verticalArrangement, i0.c_2.v, composer, 0)
                    val textColumnKeyHash = composer.P_2
                    val textColumnLocals = composer.m()
                    val textColumnMaterialized = androidx.compose.ui.b_2.c(composer, textColumnModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, setMeasurePolicy, textColumnPolicy)
                    X.b_2.p(composer, setLocals, textColumnLocals)
                    if (composer.O || composer.L() != textColumnKeyHash) {
                        a3.c_2.w(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, textColumnMaterialized)
                    // The empty string and the shimmer-filled, full-width modifier make this text
                    // line a shimmer bar, not visible text. Its last two Ints are its own flag
                    // words.
                    AppText(
                        androidx.compose.foundation.d_2.c(
                            androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f),
                            PlaceholderComposables.shimmerBrush(composer),
                            null,
                            6
                        ),
                        "",
                        0L,
                        5,
                        null,
                        0L,
                        0L,
                        composer,
                        48,
                        116
                    )
                    // Only the top gets 4f here (mask 13 leaves the other sides at their default).
                    // The row uses alignment i0.c_2.t and flag 48.
                    val innerRowModifier = androidx.compose.foundation.layout.c_2.q(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val innerRowPolicy = G_2.a(horizontalArrangement, i0.c_2.t, composer, 48)
                    val innerRowKeyHash = composer.P_2
                    val innerRowLocals = composer.m()
                    val innerRowMaterialized = androidx.compose.ui.b_2.c(composer, innerRowModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, setMeasurePolicy, innerRowPolicy)
                    X.b_2.p(composer, setLocals, innerRowLocals)
                    if (composer.O || composer.L() != innerRowKeyHash) {
                        a3.c_2.w(innerRowKeyHash, composer, innerRowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, innerRowMaterialized)
                    // AppLabel takes its modifier and text late in its argument list. The modifier
                    // is a full-width chain with c_2.o(..., smallPadding, 0f, 2) under the shimmer
                    // brush, and the text is empty.
                    AppLabel(
                        0,
                        48,
                        252,
                        0L,
                        0L,
                        0L,
                        null,
                        composer,
                        androidx.compose.foundation.d_2.c(
                            androidx.compose.foundation.layout.c_2.o(
                                androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f), smallPadding, 0.0f, 2
                            ),
                            PlaceholderComposables.shimmerBrush(composer),
                            null,
                            6
                        ),
                        null,
                        ""
                    )
                    // These four p(true) calls match the four b0 calls above, one for each nested
                    // node. Adding or removing a nested layout needs the matching call added or
                    // removed here.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                } else {
                    // When composer.O returns false, none of the four nodes is opened, so no
                    // p(true) call may run on this path.
                    composer.R()
                }
                return unit
            }

            // This branch puts three items in a row: the button icon image, then A.c_2.a with an
            // s_2.r(baseModifier, 8f) modifier, then the localized icon-button text sized with
            // kb.a_2.w(14) and color p0.p_2.e.
            3 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    // DrawableResources.buttonIcon.value is cast to tc.b_2 on each draw. If the
                    // value is of any other type, the cast throws before anything is drawn.
                    DrawableResources2.ResourceImage(null, DrawableResources.buttonIcon.value as tc.b_2, null, null, null, composer, 0, 29)
                    A.c_2.a(composer, androidx.compose.foundation.layout.s_2.r(baseModifier, 8f))
                    j0_2.b(
                        LocalizedStrings.strings.iconButtonText, null, p0.p_2.e, kb.a_2.w(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        3456, 0, 131058
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            // This text branch calls F_2.b from androidx.compose.material, while cases 9, 10, 20,
            // 21, 23 and 24 use j0_2.b from material3. It passes T0.t_2.q in the fifth argument
            // slot.
            4 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    F_2.b(
                        LocalizedStrings.strings.boldButtonText, null, 0L, 0L, T0.t_2.q, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0,
                        131038
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            // The ticket branch follows the same flag steps as case 0: it folds in a bit for the
            // ticket, masks with 0x13 and compares with 18.
            5 -> {
                val ticket = first as TicketUIModel
                var changed = third as Int
                val composer = second as androidx.compose.runtime.d_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(ticket)) 4 else 2)
                }
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    // The card modifier is full width with c_2.o(..., 0f, 8f, 1), then
                    // AppColors.ticketCardBackground with I.e_2.a(12f). The ticket and the shifted
                    // flags go to OrderScreenContent.orderItemCard.
                    OrderScreenContent.orderItemCard(
                        androidx.compose.foundation.d_2.d(
                            androidx.compose.foundation.layout.c_2.o(
                                androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f), 0.0f, 8f, 1
                            ),
                            AppColors.ticketCardBackground,
                            I.e_2.a(12f)
                        ),
                        ticket,
                        composer,
                        changed shl 3 and 0x70
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            6 -> {
                return unit
            }

            7 -> {
                return unit
            }

            // Only this branch returns a computed value, not unit. It reads the first argument as
            // t.O_2 and the composer from the second, and it never reads the third.
            8 -> {
                val segment = first as t.O_2
                val composer = second as androidx.compose.runtime.d_2
                // Group key 2126044594 wraps the whole choice, and each inner branch opens its own
                // fixed key. Each inner branch calls p(false) once, and the final p(false) below
                // closes the outer key. This count has to stay matched whichever branch runs.
                composer.X(2126044594)
                val initial = LikedStates.Initial
                val liked = LikedStates.Liked
                val spec: Any?
                if (segment.b(initial, liked)) {
                    composer.X(-1275571986)
                    // PostsLambda(16) is built only when the value from composer.L() equals
                    // X.g_2.a, and the new value is then handed to composer.i0. Any other value
                    // read from L is used as it is.
                    var keyframes = composer.L()
                    if (keyframes == X.g_2.a) {
                        keyframes = PostsLambda(16)
                        composer.i0(keyframes)
                    }
                    @Suppress("UNCHECKED_CAST")
                    spec = t.a_2.g(keyframes as ib.c_2<Any?, Any?>)
                    composer.p(false)
                } else if (segment.b(liked, LikedStates.Disappeared)) {
                    composer.X(-1275564371)
                    composer.p(false)
                    // This transition gets t.a_2.j(200, 0, null, 6), which is built again on each
                    // call. Only the first pair's keyframes value goes through the L/i0 step
                    // above.
                    spec = t.a_2.j(200, 0, null, 6)
                } else {
                    composer.X(-1275562920)
                    composer.p(false)
                    spec = t.a_2.h()
                }
                composer.p(false)
                return spec
            }

            // The text color is read through composer.k(material3.l_2.a), cast to U.k_2, and taken
            // from its field p. It is therefore looked up on each draw, not fixed in code.
            9 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(
                        LocalizedStrings.strings.filledButtonText, null, (composer.k(androidx.compose.material3.l_2.a) as U.k_2).p, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            // Only the label text and the final flag word 131070 are set; every other argument
            // gets a zero, null or false value.
            10 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(LocalizedStrings.strings.textButtonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.R()
                }
                return unit
            }

            // The cart row uses the same model-bit and mask-0x13 steps as cases 0 and 5, with
            // CartItemUIModel as the first argument.
            11 -> {
                val item = first as CartItemUIModel
                var changed = third as Int
                val composer = second as androidx.compose.runtime.d_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(item)) 4 else 2)
                }
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    // The full-width padded chain goes through ClickableModifier.withBorder with
                    // AppColors.cartItemBorder and flag 13. c_2.m(..., 10f) is applied last, so it
                    // sits outside the border in the chain.
                    CartItemRow(
                        androidx.compose.foundation.layout.c_2.m(
                            ClickableModifier.withBorder(
                                androidx.compose.foundation.layout.c_2.o(
                                    androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f), 0.0f, 5f, 1
                                ),
                                0.0f,
                                AppColors.cartItemBorder,
                                0.0f,
                                0L,
                                13
                            ),
                            10f
                        ),
                        item,
                        composer,
                        changed shl 3 and 0x70
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            12 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (!composer.O(flags, parametersChanged)) {
                    composer.R()
                }
                return unit
            }

            // This branch builds its icon once and then reuses it. The first draw fills the static
            // o4.b_2.k field, and later draws read that field and skip the path commands.
            13 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    // The check against null is not synchronized. Two threads drawing at the same
                    // time could each build an icon, and the last one written to o4.b_2.k would be
                    // kept.
                    var icon = o4.b_2.k
                    if (icon == null) {
                        // The builder is named "Filled.ShoppingCart" and is given four 24.0f size
                        // values, false, and flag 96.
                        val builder = v0.d_2("Filled.ShoppingCart", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                        val fill = graphics.O_2(p0.p_2.b)
                        // The commands that follow are fixed path data in three groups, each
                        // ending in pathBuilder.l(). Editing any coordinate changes the cached
                        // shape for every instance, since the result is stored in a static field.
                        val pathBuilder = Jb.c_2(0.toByte(), 6)
                        pathBuilder.t(7.0f, 18.0f)
                        pathBuilder.n(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        pathBuilder.u(5.9f, 22.0f, 7.0f, 22.0f)
                        pathBuilder.v(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.v(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.l()
                        pathBuilder.t(1.0f, 2.0f)
                        pathBuilder.y(2.0f)
                        pathBuilder.q(2.0f)
                        pathBuilder.s(3.6f, 7.59f)
                        pathBuilder.s(-1.35f, 2.45f)
                        pathBuilder.n(-0.16f, 0.28f, -0.25f, 0.61f, -0.25f, 0.96f)
                        pathBuilder.n(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.q(12.0f)
                        pathBuilder.y(-2.0f)
                        pathBuilder.r(7.42f, 15.0f)
                        pathBuilder.n(-0.14f, 0.0f, -0.25f, -0.11f, -0.25f, -0.25f)
                        pathBuilder.s(0.03f, -0.12f)
                        pathBuilder.s(0.9f, -1.63f)
                        pathBuilder.q(7.45f)
                        pathBuilder.n(0.75f, 0.0f, 1.41f, -0.41f, 1.75f, -1.03f)
                        pathBuilder.s(3.58f, -6.49f)
                        pathBuilder.n(0.08f, -0.14f, 0.12f, -0.31f, 0.12f, -0.48f)
                        pathBuilder.n(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        pathBuilder.r(5.21f, 4.0f)
                        pathBuilder.s(-0.94f, -2.0f)
                        pathBuilder.r(1.0f, 2.0f)
                        pathBuilder.l()
                        pathBuilder.t(17.0f, 18.0f)
                        pathBuilder.n(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        pathBuilder.v(0.89f, 2.0f, 1.99f, 2.0f)
                        pathBuilder.v(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.v(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.l()
                        // The finished path list pathBuilder.b is added to the builder with the
                        // single fill made from p0.p_2.b. Then builder.b() produces the icon that
                        // is stored.
                        v0.d_2.a(builder, pathBuilder.b, fill)
                        icon = builder.b()
                        o4.b_2.k = icon
                    }
                    // The cached icon is passed with a fixed description string and flags 48 and
                    // 12. The string is not taken from LocalizedStrings as the other labels here
                    // are.
                    androidx.compose.material3.E_2.b(icon, "Small floating action button.", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            // Cases 14 and 16 take the same argument shapes (context, request, response) but call
            // different functions, f and c. Swapping their indexes would change which function
            // runs.
            14 -> return HttpRequestRetryConfig.f(first as HttpRetryShouldRetryContext, second as HttpRequest, third as HttpResponse)
            // This is the only retry branch that takes a request builder and a Throwable, not a
            // request and a response. A caller passing a response here would fail at the third
            // cast.
            15 -> return HttpRequestRetryConfig.h(first as HttpRetryShouldRetryContext, second as HttpRequestBuilder, third as Throwable)
            16 -> return HttpRequestRetryConfig.c(first as HttpRetryShouldRetryContext, second as HttpRequest, third as HttpResponse)
            // Cases 17, 18 and 19 differ only in which resource they draw:
            // DrawableResources.badgeIcon, DrawableResources.secondaryBadgeIcon, or
            // ExtraDrawableResources.badgeIcon. Each cast to tc.b_2 has the same type requirement
            // as case 3.
            17 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    DrawableResources2.ResourceImage(null, DrawableResources.badgeIcon.value as tc.b_2, null, null, null, composer, 0, 29)
                } else {
                    composer.R()
                }
                return unit
            }

            18 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    DrawableResources2.ResourceImage(null, DrawableResources.secondaryBadgeIcon.value as tc.b_2, null, null, null, composer, 0, 29)
                } else {
                    composer.R()
                }
                return unit
            }

            19 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    DrawableResources2.ResourceImage(null, ExtraDrawableResources.badgeIcon.value as tc.b_2, null, null, null, composer, 0, 29)
                } else {
                    composer.R()
                }
                return unit
            }

            // Cases 20 and 24 have the same body, and so do cases 21 and 23. Each is a separate
            // copy, so changing one label does not change its twin.
            20 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(LocalizedStrings.strings.dialogButtonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.R()
                }
                return unit
            }

            21 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(LocalizedStrings.strings.otherDialogButtonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.R()
                }
                return unit
            }

            22 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (!composer.O(flags, parametersChanged)) {
                    composer.R()
                }
                return unit
            }

            23 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(LocalizedStrings.strings.otherDialogButtonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.R()
                }
                return unit
            }

            24 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    j0_2.b(LocalizedStrings.strings.dialogButtonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.R()
                }
                return unit
            }

            // This is the only loading branch that wraps the indicator in a full-width column. Its
            // single b0 call is matched by the one p(true) below.
            25 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    val columnModifier = androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f)
                    val columnPolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composer, 0)
                    val keyHash = composer.P_2
                    val locals = composer.m()
                    val materialized = androidx.compose.ui.b_2.c(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.f, columnPolicy)
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.e, locals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != keyHash) {
                        a3.c_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.d, materialized)
                    // The indicator gets c_2.m(baseModifier, 20f), then A.m_2.e with alignment
                    // i0.c_2.w, then s_2.f(..., 35f). It is passed stroke 3f, AppColors.primary,
                    // and flags 432 and 8.
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 20f)
                    PlaceholderComposables.LoadingIndicator(
                        androidx.compose.foundation.layout.s_2.f(A.m_2.e(i0.c_2.w, indicatorModifier), 35f), 3f, AppColors.primary,
                        null, composer, 432, 8
                    )
                    // This closes the one node opened by b0 above. It must stay inside the
                    // composer.O branch, as in case 2.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return unit
            }

            // Cases 26 and 27 have the same body. Unlike case 25, they apply the indicator
            // modifier directly, with no alignment or column around it, and pass 438 instead of
            // 432.
            26 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    PlaceholderComposables.LoadingIndicator(
                        androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.c_2.m(baseModifier, 20f), 35f),
                        3f, AppColors.primary, null, composer, 438, 8
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            27 -> {
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    PlaceholderComposables.LoadingIndicator(
                        androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.c_2.m(baseModifier, 20f), 35f),
                        3f, AppColors.primary, null, composer, 438, 8
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            else -> {
                // Any index outside 0 to 27 comes here. It draws T_2.b from material3 with the
                // same 20f modifier, AppColors.primary and 3f stroke values used by the loading
                // branches.
                val composer = second as androidx.compose.runtime.d_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    T_2.b(androidx.compose.foundation.layout.c_2.m(baseModifier, 20f), AppColors.primary, 3f, 0L, 0, composer, 438)
                } else {
                    composer.R()
                }
                return unit
            }
        }
    }
}
