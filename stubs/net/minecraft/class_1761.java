// Stand-in for the game's creative tab: the icon and entries are computed each time it is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 title;
    private final class_7914 collector;

    private class_1761(Supplier<class_1799> icon, class_2561 title, class_7914 collector) {
        this.icon = icon;
        this.title = title;
        this.collector = collector;
    }

    public class_1799 icon() {
        return icon.get();
    }

    public class_2561 title() {
        return title;
    }

    public List<class_1792> entries() {
        List<class_1792> items = new ArrayList<>();
        collector.accept(new class_8128(), items::add);
        return items;
    }

    /** The tab builder. */
    public static class class_7913 {
        private Supplier<class_1799> icon;
        private class_2561 title;
        private class_7914 collector;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 title) {
            this.title = title;
            return this;
        }

        public class_7913 method_47317(class_7914 collector) {
            this.collector = collector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(icon, title, collector);
        }
    }

    /** Fills the tab's entries when it is shown. */
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    /** The entries being filled. */
    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    /** What the tab is shown for; nothing is modelled. */
    public static class class_8128 {
    }
}
