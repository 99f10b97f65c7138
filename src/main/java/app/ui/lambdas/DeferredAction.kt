/*
 * Wraps one deferred call as a Function0 whose behavior kind picks. Kinds 0 to 2 pass value to the
 * target callback, kind 3 chooses a navigation color, and any other kind runs an HTTP/2 frame
 * reading loop that ends by reporting error codes to the connection. The secondary constructor
 * builds kind 4, storing the reader in target and the connection in value.
 */
package app.ui.lambdas

import colors.AppColors
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import models.ItemModel
import navigation.NavigationItem
import app.navigation3.Route
import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class DeferredAction(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?
) : Function0<Any> {

    constructor(connection: jc.n_2, reader: jc.r_2) : this(4, reader, connection)

    override fun invoke(): Any {
        when (kind) {
            // Kinds 0 to 2 differ only in the type value is cast to; each calls target with it and
            // returns Unit.
            0 -> {
                (target as Function1<Course, *>).invoke(value as Course)
                return Unit
            }
            1 -> {
                (target as Function1<GalleryUIModel, *>).invoke(value as GalleryUIModel)
                return Unit
            }
            2 -> {
                (target as Function1<ItemModel, *>).invoke(value as ItemModel)
                return Unit
            }
            3 -> {
                // Highlights the item whose route is the current one.
                val route: Route = (value as NavigationItem).route
                // Uses ==, so target matches when it equals the route by equals, not only when it
                // is the same instance.
                return if (target == route) AppColors.selected else AppColors.unselected
            }
            else -> {
                // Reads HTTP/2 frames until the stream ends, then closes the connection.
                val connection = value as jc.n_2
                val reader = target as jc.r_2
                // Both codes start as INTERNAL_ERROR, so an exception other than IOException
                // reaches finally with that pair and then propagates.
                var connectionCode = ErrorCode.INTERNAL_ERROR
                var streamCode = ErrorCode.INTERNAL_ERROR
                var error: IOException? = null
                try {
                    // The first call passes true, and a false result there counts as a missing
                    // preface. Later calls pass false, and the loop stops at the first false.
                    if (!reader.a(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.a(false, this)) {
                    }
                    // A normal end reports NO_ERROR for the connection and CANCEL for its streams.
                    connectionCode = ErrorCode.NO_ERROR
                    streamCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    error = e
                    connectionCode = ErrorCode.PROTOCOL_ERROR
                    streamCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // Runs on every outcome, so the connection always gets both codes and the
                    // error, which is null on success, before dc.b_2.c(reader) runs.
                    connection.a(connectionCode, streamCode, error)
                    dc.b_2.c(reader)
                }
                return Unit
            }
        }
    }
}
