package com.ralsato.ui.event;

import com.ralsato.model.Language;

/**
 * Choices made in the screens, posted on the bus for the screen that keeps the settings.
 */
public class DeviceEvent {

    public static class LanguageChanged {
        public final Language theLanguage;

        public LanguageChanged(Language theLanguage) {
            this.theLanguage = theLanguage;
        }
    }
}
