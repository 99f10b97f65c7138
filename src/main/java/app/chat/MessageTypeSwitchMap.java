/*
 * Builds a static int table, sized to MessageType's constant count, that maps enum positions to
 * switch case numbers 1 to 3.
 */
package app.chat;

import com.soldenor.modules.chat.presentation.uimodel.MessageType;

/**
 * Ordinal lookup table for switches over {@link MessageType}.
 */
public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$soldenor$modules$chat$presentation$uimodel$MessageType;

    static {
        // Position 0 gets 1, position 2 gets 2 and position 1 gets 3. Slots never written stay 0,
        // and each write sits in its own try so one failure leaves the others in place.
        int[] typeMapping = new int[MessageType.values().length];
        try {
            MessageType type = MessageType.IMAGE;
            typeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageType type = MessageType.IMAGE;
            typeMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MessageType type = MessageType.IMAGE;
            typeMapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$soldenor$modules$chat$presentation$uimodel$MessageType = typeMapping;
    }
}
