// Build tool, run by the pom: rewrites the android.support references of the named jars on its class path
// (Glide 3.7.0, paho android service 1.1.1) to androidx, into the folder given first.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        List<String> names = Arrays.asList(args).subList(1, args.length);
        Set<FileMapping> jars = new HashSet<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File jar = new File(path);
            if (names.contains(jar.getName())) jars.add(new FileMapping(jar, new File(args[0], jar.getName())));
        }
        if (jars.size() != names.size()) throw new IllegalStateException("not on the class path: " + names);
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(jars, false, false);
    }
}
