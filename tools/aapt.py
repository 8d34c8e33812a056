"""Build step run by Maven (generate-sources): puts the classes of the AARs on the class
paths, makes R with aapt and writes Robolectric's test_config.properties."""
import glob, os, re, subprocess, zipfile

T = os.path.abspath("target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = z.extract(name, os.path.join(T, "jars", os.path.basename(aar)))
                with zipfile.ZipFile(jar) as j:
                    j.extractall(out, [n for n in j.namelist() if not n.startswith("META-INF")])


runtime = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
names = {os.path.basename(a) for a in runtime}
res_dirs, packages = ["src/main/res", "stubs/res"], []
for aar in runtime:
    unpack_classes(aar, os.path.join(T, "classes"))
    out = os.path.join(T, "aar", os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out, [n for n in z.namelist() if n.startswith("res/") or n == "AndroidManifest.xml"])
    if os.path.isdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
for aar in glob.glob(os.path.join(T, "aars-test", "*.aar")):
    if os.path.basename(aar) not in names:
        unpack_classes(aar, os.path.join(T, "test-classes"))

os.makedirs(os.path.join(T, "generated-sources", "r"), exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", FRAMEWORK, "--extra-packages", ":".join(packages + ["com.farsi.keyboard.smart"]),
       "-J", os.path.join(T, "generated-sources", "r"), "-F", os.path.join(T, "resources.ap_")]
for d in res_dirs:
    cmd += ["-S", d]
subprocess.run(cmd, check=True)

config = os.path.join(T, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_custom_package=com.quadelix.Pashto_keyboard\n"
            % os.path.join(T, "resources.ap_"))
