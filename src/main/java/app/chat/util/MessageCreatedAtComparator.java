/*
 * Orders chat message models by creation time, passing the two getCreatedAt values to
 * CartMapper.compareValues and returning its result unchanged.
 */
package app.chat.util;

import app.di.executors.CartMapper;

import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel;

import java.util.Comparator;

public final class MessageCreatedAtComparator implements Comparator {
    /**
     * Selects a branch in compare, but every value, including ones other than 0 and 1, yields the
     * same creation-time ordering.
     */
    public final int kind;

    public MessageCreatedAtComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Both arguments are cast to MessageUIModel, so any other type throws ClassCastException.
        switch(this.kind) {
            case 0:
                return CartMapper.compareValues(
                        ((MessageUIModel)left).getCreatedAt(),
                        ((MessageUIModel)right).getCreatedAt());
            case 1:
                return CartMapper.compareValues(
                        ((MessageUIModel)left).getCreatedAt(),
                        ((MessageUIModel)right).getCreatedAt());
            default:
                return CartMapper.compareValues(
                        ((MessageUIModel)left).getCreatedAt(),
                        ((MessageUIModel)right).getCreatedAt());
        }
    }
}
