/*
 * Sends the French menu's button presses through one helper, which loads the named FXML resource,
 * wraps it in a new Scene and sets it on the Stage holding the pressed control. The three language
 * buttons point at the same menu files as the other menus, so a language switch only swaps scenes.
 */
package mainmenu;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Controller for the French main menu: each button opens a French screen, or another language's menu,
 * in the same window.
 */
public class FXMLMainMenuFrenchController {

    @FXML
    private void openNetwork(ActionEvent event) throws Exception {
        open(event, "/valtazo/NetworkFrench.fxml");
    }

    @FXML
    private void openConstruction(ActionEvent event) throws Exception {
        open(event, "/welnotix/ConstructionFrench.fxml");
    }

    @FXML
    private void openSwitch(ActionEvent event) throws Exception {
        open(event, "/brimelia/SwitchFrench.fxml");
    }

    @FXML
    private void openAbout(ActionEvent event) throws Exception {
        open(event, "/about/AboutFrench.fxml");
    }

    @FXML
    private void openEnglish(ActionEvent event) throws Exception {
        open(event, "/mainmenu/FXMLMainMenuEnglish.fxml");
    }

    @FXML
    private void openFrench(ActionEvent event) throws Exception {
        open(event, "/mainmenu/FXMLMainMenuFrench.fxml");
    }

    @FXML
    private void openPortuguese(ActionEvent event) throws Exception {
        open(event, "/mainmenu/FXMLMainMenuPortuguese.fxml");
    }

    private void open(ActionEvent event, String view) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource(view));
        Scene scene = new Scene(root);
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
}
