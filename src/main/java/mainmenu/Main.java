/*
 * Loads the English menu FXML as the first scene of the primary stage and shows it.
 */
package mainmenu;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the program on the English main menu.
 */
public class Main extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuEnglish.fxml"));
        stage.setScene(new Scene(root));
        stage.show();
    }

    public static void main(String[] args) {
        // launch creates the Application instance and calls start with the primary stage on the
        // JavaFX thread.
        launch(args);
    }
}
