// Build step: rewrites an AAR built against the old support library (android.support.*) to androidx with the real
// Jetifier (com.android.tools.build.jetifier:jetifier-processor), as the Android Gradle plugin does for such libraries.
//   java -cp <jetifier jars> tools/Jetify.java IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

@SuppressWarnings("deprecation")
public class Jetify {
    public static void main(String[] args) {
        // types the mapping does not know (a library's own class in an android.support package) keep their names
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
