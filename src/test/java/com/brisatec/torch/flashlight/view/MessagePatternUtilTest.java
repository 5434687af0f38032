/*
 * Checks MessagePatternUtil's search for a character outside apostrophe-quoted spans: a doubled
 * apostrophe counts as a literal one, and null gives false.
 */
package com.brisatec.torch.flashlight.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessagePatternUtilTest {

    @Test
    public void findsCharacterOnlyOutsideQuotes() {
        assertTrue(MessagePatternUtil.containsUnquotedS("%s item"));
        assertFalse(MessagePatternUtil.containsUnquotedS("'%s' item"));
        assertTrue(MessagePatternUtil.containsUnquotedChar("'{0}' {1}", '{'));
        assertFalse(MessagePatternUtil.containsUnquotedS(null));
    }

    @Test
    public void doubledApostropheIsLiteral() {
        assertTrue(MessagePatternUtil.containsUnquotedS("it''s"));
        assertFalse(MessagePatternUtil.containsUnquotedS("'it''s'"));
        // The quoted part hides its s, but the trailing %s lies outside the quotes.
        assertTrue(MessagePatternUtil.containsUnquotedS("'it''s' %s"));
    }
}
