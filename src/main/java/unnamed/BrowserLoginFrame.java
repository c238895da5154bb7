package unnamed;

import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

import javax.swing.JFrame;

/**
 * Shows a page in an embedded web view and completes with the first location
 * that contains the expected marker, or with null when the window is closed.
 */
public class BrowserLoginFrame extends JFrame {
    CompletableFuture<String> future;
    boolean completed = false;

    public CompletableFuture<String> openUrl(String url) {
        // Repeated calls return the same future, so the close listener is added and the page is
        // loaded only once per frame.
        if(future != null) {
            return future;
        }

        future = new CompletableFuture<>();
        addWindowListener(new WindowCloseListener(this));

        // The WebView must be built on the JavaFX application thread, so page loading is queued
        // there instead of running on the caller's thread.
        Platform.runLater(()-> {
            loadPage(url);
        });

        return future;
    }

    protected void loadPage(String url) {
        WebView view = new WebView();
        ((JFXPanel)getContentPane()).setScene(new Scene(view, getWidth(), getHeight()));
        view.getEngine().locationProperty().addListener((value,oldValue,newValue)-> {
            // The first location containing the marker completes the future; the flag then stops
            // the close listener from completing it with null.
            if(newValue.contains(ArgStrings.strings[530])) {
                future.complete(newValue);
                completed = true;
                dispose();
            }
        });
        view.getEngine().setUserAgent(ClassNameTable.strings[863]);
        view.getEngine().load(url);
        setVisible(true);
    }

    public BrowserLoginFrame() {
        setTitle(ClassNameTable.strings[862]);
        setSize(750, 750);
        setLocationRelativeTo(null);
        setContentPane(new JFXPanel());
        // Keeps the JavaFX runtime up when this window closes, so a later frame can load its page.
        Platform.setImplicitExit(false);
    }
}
