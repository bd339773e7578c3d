/*
 * Checks, for three languages, that the About screen and its Developers screen both lead back to
 * the menu of the language that opened them.
 */
package about;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.text.Text;
import mainmenu.ProgramTest;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AboutTest extends ProgramTest {

    @ParameterizedTest
    @CsvSource({"btnEnglish, About, Developers", "btnFrench, À propos, Développeurs",
                "btnPortuguese, Sobre, Desenvolvedores"})
    void aboutAndDevelopersReturnToTheirOwnMenu(String language, String about, String developers) {
        // Each CSV row gives the language button id and the expected About and Developers texts,
        // so the menu's language is read from its btnAbout label.
        clickOn("#" + language);
        clickOn("#btnAbout");
        assertEquals(developers, label("btnDevelopers"));
        clickOn("#btnDevelopers");
        assertEquals(developers, ((Text) lookup(developers).query()).getText());
        clickOn("#btnMenu");
        assertEquals(about, label("btnAbout"));

        clickOn("#btnAbout");
        clickOn("#btnMenu");
        assertEquals(about, label("btnAbout"));
    }
}
