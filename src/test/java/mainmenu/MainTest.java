/*
 * Confirms that the program opens on the English menu and that the language buttons swap the menu,
 * read through the About button's text.
 */
package mainmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MainTest extends ProgramTest {

    @Test
    void startsOnTheEnglishMenuAndSwitchesLanguages() {
        assertEquals("About", label("btnAbout"));
        clickOn("#btnFrench");
        assertEquals("À propos", label("btnAbout"));
        clickOn("#btnPortuguese");
        assertEquals("Sobre", label("btnAbout"));
        clickOn("#btnEnglish");
        assertEquals("About", label("btnAbout"));
    }
}
