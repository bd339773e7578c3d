package about;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.ScaleTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.TranslateTransition;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * Controller for the Portuguese about screen; the animation is the same as in the other languages,
 * and only the FXML files it loads differ.
 */
public class AboutControllerPortuguese implements Initializable {

    @FXML
    private Group groupIntro;
    @FXML
    private ImageView icmcLogo;
    @FXML
    private Text text01;
    @FXML
    private Button btnDevelopers;
    @FXML
    private Button btnMenu;
    @FXML
    private Group groupLogo;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        //transition a is all about the scale
        ScaleTransition animation01 = new ScaleTransition(Duration.millis(2000), groupIntro);

        // setByX adds to the current scale, so from the default 1.0 the group ends at 0.45 of its
        // size on each axis.
        animation01.setByX(-.55f);
        animation01.setByY(-.55f);
        animation01.setCycleCount(1);
        //transition b is all about the translation
        TranslateTransition animation02 = new TranslateTransition(Duration.millis(2000), groupIntro);

        // The target is read once here, before the scene is shown, so the group moves to 150
        // pixels above its layout position (layoutY 200 gives translateY 50).
        animation02.setToY((animation02.getNode().getLayoutY() - 150));

        //transition c is all about the fade transition of the group logo
        FadeTransition animation03 = new FadeTransition(Duration.millis(1500), groupLogo);

        // Opacity starts at 0, so the logo stays hidden until the first pair of transitions has
        // finished.
        animation03.setFromValue(0.0);
        animation03.setToValue(1.0);
        animation03.setCycleCount(1);

        //transition d is all about the fade transition of the text
        FadeTransition animation04 = new FadeTransition(Duration.millis(1500), text01);

        animation04.setFromValue(0.0);
        animation04.setToValue(1.0);
        animation04.setCycleCount(1);

        //encapsulate transitions A and B in ParallelTransition
        ParallelTransition omegaAnimation01 = new ParallelTransition(animation01, animation02);

        //encapsulate transitions C and D in ParallelTransition
        ParallelTransition omegaAnimation02 = new ParallelTransition(animation03, animation04);

        //encapsulate Omega Transition A and Omega Transition B in SequentialTransition
        SequentialTransition sequentialAnimation = new SequentialTransition(omegaAnimation01, omegaAnimation02);

        // The scale and move run together for 2000 ms, then both fades run for 1500 ms, so about
        // 3.5 seconds in all.
        sequentialAnimation.play();

    }

    @FXML
    private void openDevelopers(ActionEvent event) throws Exception {
        // The path is absolute from the classpath root; if the resource is missing, load fails and
        // the exception goes to the caller.
        Parent root = FXMLLoader.load(getClass().getResource("/developers/DevelopersPortuguese.fxml"));
        Scene scene = new Scene(root);
        // The stage is found through the clicked node, so the new scene replaces the current one
        // in the same window.
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }

    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        // Loads the Portuguese menu, so the language is kept when going back.
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuPortuguese.fxml"));
        Scene scene = new Scene(root);
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }

}
