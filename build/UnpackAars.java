/*
 * Copies the class and resource files out of the jars inside Android library archives into one
 * plain folder. main walks the *.aar files of the folder named by the first argument and picks
 * each archive's classes.jar and every libs/ jar. It streams each of those jars into unpackJar,
 * which writes their entries under the folder named by the second argument.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Unpacks classes.jar and libs/*.jar of every AAR in a folder into a class folder: java UnpackAars.java AARS OUT */
public class UnpackAars
{
    public static void main(String[] args) throws IOException
    {
        Path out = Path.of(args[1]);
        // The output folder and any missing parents are created first, so it need not exist
        // beforehand.
        Files.createDirectories(out);
        try (var aars = Files.newDirectoryStream(Path.of(args[0]), "*.aar"))
        {
            for (Path aar : aars)
            {
                try (ZipFile zip = new ZipFile(aar.toFile()))
                {
                    for (ZipEntry entry : java.util.Collections.list(zip.entries()))
                    {
                        String name = entry.getName();
                        // The libs/ test matches any depth below libs/, so a jar in a subfolder of
                        // libs/ is unpacked too.
                        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar")))
                        {
                            unpackJar(zip.getInputStream(entry), out);
                        }
                    }
                }
            }
        }
    }

    static void unpackJar(InputStream jar, Path out) throws IOException
    {
        try (ZipInputStream in = new ZipInputStream(jar))
        {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; )
            {
                Path target = out.resolve(entry.getName());
                // Directory entries are skipped because createDirectories on each file's parent
                // already makes every folder a file needs.
                if (entry.isDirectory())
                {
                    continue;
                }
                Files.createDirectories(target.getParent());
                // The copy reads only up to the end of the current entry. REPLACE_EXISTING lets a
                // later jar overwrite a file at the same path from an earlier one.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
