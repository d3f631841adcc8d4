/*
 * Helpers that open the main window and act on its Swing components for the tests. Components are
 * found by walking the container tree depth first and matching each by type and by a test: its
 * titled border, its first entry, its button text or its table header. one takes the first match
 * in window order and fails the test when there is none. Each action that changes the interface
 * runs through onEdt, which waits until the event thread has finished it, so the assertions that
 * follow read the state the action left.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Opens the main window as DeckBuilder.main does and works its menus, tabs, boxes, buttons and
 * tables the way a user does, on the event thread.
 */
class WindowDriver {
    final DeckBuilder frame;

    /**
     * The frame is built on the event thread, and the one-element array carries it out of the
     * lambda; once invokeAndWait returns, made[0] is set.
     */
    WindowDriver(String regulation) throws Exception {
        DeckBuilder[] made = new DeckBuilder[1];
        onEdt(() -> made[0] = new DeckBuilder(regulation));
        frame = made[0];
    }

    static void onEdt(Runnable r) throws Exception {
        // invokeAndWait blocks until r has run and rethrows anything r throws, wrapped in
        // InvocationTargetException; it must not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** Disposes every window without the main window's System.exit. */
    static void closeAll() throws Exception {
        onEdt(() -> {
            // Every frame is disposed, detail and script windows included, so the next test starts
            // with none displayable.
            for (Frame f : Frame.getFrames()) f.dispose();
        });
    }

    /**
     * The walk is pre-order: a component is tested before its children, and a matching container
     * is still searched inside, so results follow window order.
     */
    static <T extends Component> List<T> all(Container scope, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Component c : scope.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type, test));
        }
        return found;
    }

    static <T extends Component> T one(Container scope, Class<T> type, Predicate<T> test) {
        List<T> found = all(scope, type, test);
        // A missing component fails the test with an AssertionError that names the type.
        if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " found");
        return found.get(0);
    }

    List<String> tabTitles() {
        JTabbedPane pane = one(frame, JTabbedPane.class, p -> true);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pane.getTabCount(); i++) titles.add(pane.getTitleAt(i));
        return titles;
    }

    Container tab(String title) {
        JTabbedPane pane = one(frame, JTabbedPane.class, p -> true);
        // getComponentAt returns the tab's content, so a search within it stays inside that tab.
        return (Container) pane.getComponentAt(pane.indexOfTab(title));
    }

    /** The combo box in the panel titled title. */
    static JComboBox box(Container scope, String title) {
        // Finds the first component whose TitledBorder has exactly this title; the combo box is
        // the first one inside that panel.
        JComponent panel = one(scope, JComponent.class,
                c -> c.getBorder() instanceof TitledBorder && title.equals(((TitledBorder) c.getBorder()).getTitle()));
        return one(panel, JComboBox.class, b -> true);
    }

    /** A combo box with no title of its own, known by its first entry. */
    static JComboBox boxStartingWith(Container scope, String first) {
        return one(scope, JComboBox.class, b -> first.equals(b.getItemAt(0)));
    }

    static List<String> items(JComboBox box) {
        List<String> items = new ArrayList<>();
        // Entries are cast to String, so a box that holds other objects would throw
        // ClassCastException.
        for (int i = 0; i < box.getItemCount(); i++) items.add((String) box.getItemAt(i));
        return items;
    }

    static void select(JComboBox box, String item) throws Exception {
        // On a non-editable box, setSelectedItem leaves the selection unchanged for an item the
        // box lacks, and the check below reports that.
        onEdt(() -> box.setSelectedItem(item));
        if (!item.equals(box.getSelectedItem())) throw new AssertionError(item + " is not in the box");
    }

    JTextField field(String title) {
        JComponent panel = one(frame, JComponent.class,
                c -> c.getBorder() instanceof TitledBorder && title.equals(((TitledBorder) c.getBorder()).getTitle()));
        return one(panel, JTextField.class, f -> true);
    }

    /** The index-th button with this text in scope, in the order of the window. */
    static void click(Container scope, String text, int index) throws Exception {
        // get(index) throws IndexOutOfBoundsException when fewer buttons carry this text.
        JButton button = all(scope, JButton.class, b -> text.equals(b.getText())).get(index);
        // doClick runs the action listeners on the event thread before onEdt returns.
        onEdt(button::doClick);
    }

    static void click(Container scope, String text) throws Exception {
        click(scope, text, 0);
    }

    void menu(String text) throws Exception {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = frame.getJMenuBar().getMenu(i);
            // Only the direct items of each top-level menu are searched, and the first matching
            // item is clicked.
            for (Component c : menu.getMenuComponents()) {
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                    onEdt(((JMenuItem) c)::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    JTable listTable() {
        // The search table is told apart from the deck table by its second header, which starts
        // with 検索結果; deckTable takes the first table whose header does not.
        return one(frame, JTable.class, t -> t.getColumnName(1).startsWith("検索結果"));
    }

    JTable deckTable() {
        return one(frame, JTable.class, t -> !t.getColumnName(1).startsWith("検索結果"));
    }

    /** Searches on the tab and gives the listed card numbers. */
    List<String> search(String tab) throws Exception {
        click(tab(tab), "検索");
        return column(listTable(), 0);
    }

    static List<String> column(JTable table, int column) {
        List<String> values = new ArrayList<>();
        // Cells are cast to String; column 0 holds card numbers.
        for (int i = 0; i < table.getRowCount(); i++) values.add((String) table.getValueAt(i, column));
        return values;
    }

    static void selectRows(JTable table, String... cardNos) throws Exception {
        onEdt(() -> {
            // The old selection is cleared first, so only the named rows end up selected.
            table.clearSelection();
            for (String no : cardNos) {
                int row = column(table, 0).indexOf(no);
                table.addRowSelectionInterval(row, row);
            }
        });
    }

    static void mouseClick(JTable table, int button, int count) throws Exception {
        onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, count, button == MouseEvent.BUTTON3, button)));
    }

    /** The text areas of the open window of this class, which is then closed. */
    static List<String> texts(Class<? extends Frame> type) {
        Frame[] frames = Frame.getFrames();
        // Scanning from the end of Frame.getFrames picks the last listed window of the type;
        // disposed windows are no longer displayable and are skipped.
        for (int i = frames.length - 1; i >= 0; i--) {
            if (type.isInstance(frames[i]) && frames[i].isDisplayable()) {
                List<String> texts = new ArrayList<>();
                for (JTextArea area : all(frames[i], JTextArea.class, a -> true)) texts.add(area.getText());
                // Disposing the window just read lets the next call find the next open one.
                frames[i].dispose();
                return texts;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " window");
    }
}
