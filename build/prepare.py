#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java into target/src, less the files that build/excluded.txt keeps out of the compile.
2. Puts the classes of each AAR (target/aars/*/classes.jar and libs/*.jar) into target/classes:
   Maven puts no AAR on a class path. A library class that a stand-in in stubs/java replaces (the
   Play services map and location classes that need the Play services app) is left out.
3. Copies the AARs' res/ into target/libres, leaving out what Debian's aapt (API 29) can't read:
   attributes that framework-res lacks (android:lStar, ...) and <macro> (its references get the value).
4. Links the manifest, src/main/res and the libraries' res with aapt into target/resources.ap_ and makes
   R for the app, the shared UI, the chat module and every library package.
5. Writes com/android/tools/test_config.properties, from which Robolectric loads the resource APK."""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FW = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.evlania.soothe_android_therapist"
OWN = ["net.evlania.shared_ui", "com.raldatro.androidchatsdk"]
NO_RES = ("com.android.support", "android.arch")  # old support libraries: classes only


def excluded():
    out = []
    for line in open(os.path.join(BASE, "build", "excluded.txt")):
        line = line.split("#")[0].strip()
        if line:
            out.append(line)
    return out


def copy_sources():
    src = os.path.join(BASE, "src", "main", "java")
    dst = os.path.join(T, "src")
    shutil.rmtree(dst, ignore_errors=True)
    ex = excluded()
    exact = set(e for e in ex if not e.endswith("/"))
    dirs = tuple(e for e in ex if e.endswith("/"))
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), BASE)
            if rel in exact or rel.startswith(dirs) or not f.endswith((".kt", ".java")):
                continue
            out = os.path.join(dst, os.path.relpath(os.path.join(root, f), src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(root, f), out)


def aars():
    """Unpacks each AAR that Maven copied to target/aar-files into target/aars/NAME."""
    src, d = os.path.join(T, "aar-files"), os.path.join(T, "aars")
    out = []
    for f in sorted(os.listdir(src)):
        a = os.path.join(d, f[:-4])
        if not os.path.isdir(a):
            with zipfile.ZipFile(os.path.join(src, f)) as z:
                z.extractall(a)
        out.append(a)
    return out


def stand_ins():
    """Classes of served libraries that a stand-in in stubs/java replaces (Java files), as class paths."""
    root = os.path.join(BASE, "stubs", "java")
    return {os.path.relpath(os.path.join(d, f), root)[:-5] for d, _, fs in os.walk(root) for f in fs if f.endswith(".java")}


def replaced(name, stubs):
    """True for a library class file (or one nested in it) that a stand-in replaces."""
    return name.endswith(".class") and name[:-6].split("$")[0] in stubs


def unpack_classes(aar_dirs):
    classes = os.path.join(T, "classes")
    stamp = os.path.join(T, "aar-classes.stamp")
    names = "\n".join(os.path.basename(a) for a in aar_dirs)
    stubs = stand_ins()
    for d in {os.path.join(classes, os.path.dirname(s)) for s in stubs}:  # stand-ins are compiled anew
        for f in os.listdir(d) if os.path.isdir(d) else []:
            if replaced(os.path.relpath(os.path.join(d, f), classes), stubs):
                os.remove(os.path.join(d, f))
    if os.path.exists(stamp) and open(stamp).read() == names and os.path.isdir(classes):
        return
    for a in aar_dirs:
        jars = [os.path.join(a, "classes.jar")]
        libs = os.path.join(a, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith("/") or n.startswith("META-INF/") and not n.endswith(".kotlin_module") \
                            or n.endswith("module-info.class") or replaced(n, stubs):
                        continue
                    z.extract(n, classes)
    open(stamp, "w").write(names)


def package_of(aar):
    m = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', m).group(1)


def dedupe_attrs(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', m.group(0))
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', once, text)


def filter_res(aar_dirs):
    """Copies each library's res into target/libres/NAME, readable by aapt for API 29."""
    out_root = os.path.join(T, "libres")
    stamp = os.path.join(T, "libres.stamp")
    names = "\n".join(os.path.basename(a) for a in aar_dirs)
    kept = [a for a in aar_dirs if os.path.isdir(os.path.join(a, "res")) and os.listdir(os.path.join(a, "res"))
            and not os.path.basename(a).startswith(NO_RES)]
    result = [os.path.join(out_root, os.path.basename(a)) for a in kept]
    if os.path.exists(stamp) and open(stamp).read() == names:
        return result
    known = set(re.findall(r"android:attr/(\w+)", subprocess.run(
        ["aapt", "d", "resources", FW], capture_output=True, text=True).stdout))
    shutil.rmtree(out_root, ignore_errors=True)
    macros = {}
    for a in kept:
        for root, _, files in os.walk(os.path.join(a, "res")):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()

    def unknown(m):
        return m.group(1) not in known

    for a in kept:
        for root, _, files in os.walk(os.path.join(a, "res")):
            if re.search(r"-v(\d+)$", root) and int(re.search(r"-v(\d+)$", root).group(1)) > 29:
                continue  # resources for API 30 and later: this aapt knows API 29
            for f in files:
                src = os.path.join(root, f)
                dst = os.path.join(out_root, os.path.basename(a), os.path.relpath(src, a))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not f.endswith(".xml"):
                    shutil.copy2(src, dst)
                    continue
                text = open(src, encoding="utf-8").read()
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                for _ in range(3):
                    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: "" if unknown(m) else m.group(0), text)
                # A styleable's framework attribute this aapt lacks becomes an attribute of our own, so the
                # library's index field (e.g. ColorStateListItem_android_lStar) still exists; see alias_indexes.
                text = re.sub(r'(\s*)<attr name="android:(\w+)"\s*/>', lambda m: m.group(1) + '<attr name="compat_android_'
                              + m.group(2) + '" format="' + COMPAT_FORMAT + '"/>' if m.group(2) not in known else m.group(0), text)
                text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), text)
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
                open(dst, "w", encoding="utf-8").write(text)
    open(stamp, "w").write(names)
    return result


COMPAT_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction"


def alias_indexes(gen):
    """Gives each compat_android_X styleable index its library name X_android_Y too: the libraries' classes
    read those fields, and no XML sets the stand-in attribute, so the value reads as absent."""
    for root, _, files in os.walk(gen):
        for f in files:
            if f != "R.java":
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            aliased = re.sub(r'(\s*public static (?:final )?int )(\w+)_compat_android_(\w+)( = \w+;)',
                             lambda m: m.group(0) + m.group(1) + m.group(2) + "_android_" + m.group(3) + m.group(4), text)
            if aliased != text:
                open(path, "w", encoding="utf-8").write(aliased)


def link(aar_dirs, res_dirs):
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    pkgs = set(OWN)
    for a in aar_dirs:
        rtxt = os.path.join(a, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and not os.path.basename(a).startswith(NO_RES):
            pkgs.add(package_of(a))
    pkgs.discard(APP)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FW, "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--extra-packages", ":".join(sorted(pkgs)),
           ]
    if os.path.isdir(os.path.join(BASE, "src", "main", "res")):
        cmd += ["-S", os.path.join(BASE, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", os.path.join(r, "res")]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("aapt failed")
    alias_indexes(gen)
    props = os.path.join(T, "classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP}\n")


def main():
    os.makedirs(T, exist_ok=True)
    copy_sources()
    a = aars()
    unpack_classes(a)
    link(a, filter_res(a))


if __name__ == "__main__":
    main()
