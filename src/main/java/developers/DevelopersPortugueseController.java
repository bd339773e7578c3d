/*
 * Fades in group01 as the Portuguese developers view opens, and sends the same window back to the
 * Portuguese main menu on a button event. Each return builds a fresh Scene from the menu FXML
 * rather than reusing an earlier one.
 */
package developers;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.util.Duration;

public class DevelopersPortugueseController implements Initializable {

    @FXML
    private Button btnMenu;
    @FXML
    private Group group01;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        //animation that fades in group 01
        FadeTransition animation = new FadeTransition(Duration.millis(1000), group01);
        animation.setFromValue(0);
        animation.setToValue(1);
        animation.setCycleCount(1);
        animation.play();
    }

    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuPortuguese.fxml"));
        Scene scene = new Scene(root);
        // the casts assume the event source is a Node shown in a Stage, and any other source type
        // throws ClassCastException
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }

}
