/*
 * Handles the English menu's buttons by mapping each one to a classpath FXML path and passing it
 * to open. open builds a new scene from that file and installs it on the window that owns the
 * clicked control. No state is kept between clicks, so every press reloads its view and gets a
 * fresh controller.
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
 * Controller for the English main menu: each button opens a English screen, or another language's menu,
 * in the same window.
 */
public class FXMLMainMenuEnglishController {

    @FXML
    private void openNetwork(ActionEvent event) throws Exception {
        open(event, "/valtazo/NetworkEnglish.fxml");
    }

    @FXML
    private void openConstruction(ActionEvent event) throws Exception {
        open(event, "/welnotix/ConstructionEnglish.fxml");
    }

    @FXML
    private void openSwitch(ActionEvent event) throws Exception {
        open(event, "/brimelia/SwitchEnglish.fxml");
    }

    @FXML
    private void openAbout(ActionEvent event) throws Exception {
        open(event, "/about/AboutEnglish.fxml");
    }

    /**
     * Reloads this same menu, so pressing English while already here rebuilds it with a new
     * controller.
     */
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
        // The leading slash makes the path absolute on the classpath. If the file is missing, the
        // load throws and the exception leaves the handler.
        Parent root = FXMLLoader.load(getClass().getResource(view));
        Scene scene = new Scene(root);
        // The window is reached through the clicked node, so a handler fired from a source that is
        // not a Node would fail this cast.
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
}
