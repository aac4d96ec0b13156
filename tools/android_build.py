#!/usr/bin/env python3
"""The Android part of the Maven build (maven-antrun-plugin runs it in generate-sources).

Maven puts no Android library (AAR) on a class path and has no resource compiler, so this:
1. unpacks the classes of the AARs that Maven copied to target/aar/{main,test} into
   target/classes and target/test-classes;
2. takes the resources that the libraries' own code reads (their default values, and all of
   the libraries in FULL_RES) into target/lib-res, in the form Debian's aapt (v1) reads;
3. writes the manifest that Robolectric reads, target/test-manifest/AndroidManifest.xml: the app's
   with the components of the test libraries, as Gradle merges it for tests;
4. runs aapt over that manifest, src/main/res, those library resources and src/main/assets: one
   resource table, target/resources.ap_ (Robolectric reads it, see src/test/resources), and R.java
   for the app's packages and for each library whose code reads its own R, in
   target/generated-sources/r.

Usage: python3 tools/android_build.py <framework-res.apk>
"""
import io
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

TARGET = "target"
APP_PACKAGE = "cn.cylemex.qixingguan"
APP_R_PACKAGES = ["cn.cylemex", "cn.cylemex.customui", "cn.cylemex.dcy.base", "cn.cylemex.news",
                  "cn.cylemex.user"]
# Libraries whose layouts and drawables the app shows, not only their values.
FULL_RES = {"media3-ui", "utilcodex", "appcompat", "appcompat-resources"}
# View-system libraries whose values nothing of the app reaches (Compose draws the UI; media3's
# PlayerView, which the video players show, inflates a RecyclerView, so recyclerview is kept).
SKIP_RES = {"material", "support-compat", "cardview",
            "constraintlayout", "coordinatorlayout", "drawerlayout", "viewpager2",
            "transition", "fragment", "core"}
# Of the skipped, the ids and strings that library code used by Compose reads (ViewCompat tags).
IDS_AND_STRINGS = {"core"}
XLIFF = "urn:oasis:names:tc:xliff:document:1.2"
ET.register_namespace("xliff", XLIFF)
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("android", "http://schemas.android.com/apk/res/android")
ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")


def artifact_name(aar):
    """guava-33.aar -> guava; media3-ui-1.8.0.aar -> media3-ui."""
    return re.sub(r"-\d[^-]*(-[a-z0-9.]+)?\.aar$", "", os.path.basename(aar))


def aars(kind):
    d = os.path.join(TARGET, "aar", kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def unpack_classes(kind, dest):
    """Classes of every AAR of one scope into dest; returns {aar: manifest package}."""
    stamp = os.path.join(dest, ".aar-classes")
    names = [os.path.basename(a) for a in aars(kind)]
    done = os.path.exists(stamp) and open(stamp).read().split() == names
    packages = {}
    for aar in aars(kind):
        with zipfile.ZipFile(aar) as z:
            m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
            packages[aar] = m.group(1).decode() if m else None
            if done:
                continue
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for member in jar.namelist():
                            if not member.endswith("/") and not member.startswith("META-INF/MANIFEST"):
                                jar.extract(member, dest)
    os.makedirs(dest, exist_ok=True)
    open(stamp, "w").write("\n".join(names))
    return packages


def referenced_r_packages(all_aars):
    """Packages whose R classes the libraries' code refers to (cached: it reads every class)."""
    cache = os.path.join(TARGET, "aar", "r-packages.txt")
    names = "\n".join(os.path.basename(a) for a in all_aars)
    if os.path.exists(cache) and open(cache).read().startswith(names + "\n\n"):
        return set(open(cache).read().split("\n\n", 1)[1].split())
    found = set()
    for aar in all_aars:
        with zipfile.ZipFile(aar) as z:
            if "classes.jar" not in z.namelist():
                continue
            with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as jar:
                for n in jar.namelist():
                    if n.endswith(".class"):
                        found.update(m.decode().replace("/", ".") for m in re.findall(rb"([a-z][\w/]*)/R\$[a-z]+", jar.read(n)))
    open(cache, "w").write(names + "\n\n" + "\n".join(sorted(found)))
    return found


def one_line(elem):
    """An element on one line, so that aapt's line numbers name it."""
    text = ET.tostring(elem, encoding="unicode").strip()
    return re.sub(r">\s*\n\s*<", "><", text).replace("\n", "\\n")


def convert_values(data, only_ids_and_strings=False):
    """A library's values.xml in aapt v1's dialect, one resource per line."""
    root = ET.fromstring(data)
    lines = []
    for e in root:
        tag = e.tag
        if tag in ("public", "java-symbol", "macro", "overlayable", "eat-comment", "staging-public-group",
                   "staging-public-group-final"):
            continue
        if tag == "id":
            e = ET.Element("item", {"type": "id", "name": e.get("name")})
        if only_ids_and_strings and tag == "declare-styleable":
            # Its own attributes (e.g. alpha of color state lists, which appcompat's colors use).
            lines += [one_line(a) for a in e if a.get("format") and not a.get("name").startswith("android:")]
        if only_ids_and_strings and not (tag in ("id", "string", "plurals") or e.get("type") == "id"):
            continue
        lines.append(one_line(e))
    return lines


def write_values(path, lines):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:xliff="%s">\n' % XLIFF)
        for line in lines:
            f.write(line + "\n")
        f.write("</resources>\n")


def library_res(main_aars):
    """target/lib-res/<library>/... for the libraries whose resources the app needs; returns the dirs."""
    base = os.path.join(TARGET, "lib-res")
    shutil.rmtree(base, ignore_errors=True)
    dirs = []
    for aar in main_aars:
        name = artifact_name(aar)
        if name in SKIP_RES and name not in IDS_AND_STRINGS:
            continue
        out = os.path.join(base, name)
        with zipfile.ZipFile(aar) as z:
            entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not entries:
                continue
            for n in entries:
                folder = n.split("/")[1]
                qualifiers = folder.split("-")[1:]
                # Default configuration only (plus API levels): no locales, no night, no sizes.
                if any(not re.fullmatch(r"v\d+|anydpi|[a-z]*dpi", q) for q in qualifiers):
                    continue
                if folder.startswith("values"):
                    lines = convert_values(z.read(n), name in IDS_AND_STRINGS)
                    if lines:
                        write_values(os.path.join(out, folder, "values.xml"), lines)
                elif name in FULL_RES:
                    dest = os.path.join(out, n[len("res/"):])
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(n)
                    if n.endswith(".xml"):
                        data = re.sub(rb"<id\b", b'<item type="id"', data)
                    open(dest, "wb").write(data)
        if os.path.isdir(out):
            dirs.append(out)
    return dirs


ERROR = re.compile(r"^(\S+?):(\d+): error: (.*)$")


def drop_lines(errors):
    """Removes the library resources aapt v1 can't take (newer framework attributes, references
    to libraries that are not in the table); returns how many were dropped."""
    by_file = {}
    for path, line in errors:
        by_file.setdefault(path, set()).add(line)
    dropped = 0
    for path, lines in by_file.items():
        rows = open(path, encoding="utf-8").read().split("\n")
        for line in lines:
            if 0 < line <= len(rows) and rows[line - 1].startswith("<") and not rows[line - 1].startswith("<?"):
                rows[line - 1] = ""
                dropped += 1
        open(path, "w", encoding="utf-8").write("\n".join(rows))
    return dropped


def aapt(framework, res_dirs, r_packages, manifest):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen,
           "-F", os.path.join(TARGET, "resources.ap_"),
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(r_packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    lib_root = os.path.abspath(os.path.join(TARGET, "lib-res"))
    for _ in range(30):
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode == 0:
            return
        errors = []
        for line in (run.stdout + run.stderr).splitlines():
            m = ERROR.match(line)
            if m and os.path.abspath(m.group(1)).startswith(lib_root):
                errors.append((m.group(1), int(m.group(2))))
        if not errors or not drop_lines(errors):
            sys.stderr.write(run.stdout + run.stderr)
            sys.exit("aapt failed")
    sys.exit("aapt: library resources did not settle")


def test_manifest():
    """The app's manifest with the components of the test libraries (ui-test-manifest's
    ComponentActivity, androidx.test's invoker activities)."""
    manifest = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    parts = []
    for aar in aars("test"):
        with zipfile.ZipFile(aar) as z:
            m = re.search(r"<application\b[^>]*(?<!/)>(.*)</application>", z.read("AndroidManifest.xml").decode(), re.S)
            if m:
                # Their themes are the test libraries' own resources, which the table leaves out.
                parts.append(re.sub(r'\s*android:theme="@style/[^"]*"', "", m.group(1)).replace("${applicationId}", APP_PACKAGE))
    out = os.path.join(TARGET, "test-manifest", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write(manifest.replace("</application>", "".join(parts) + "</application>"))
    return out


def main():
    framework = sys.argv[1]
    packages = unpack_classes("main", os.path.join(TARGET, "classes"))
    unpack_classes("test", os.path.join(TARGET, "test-classes"))
    lib_dirs = library_res(sorted(packages))
    with_res = {packages[a] for a in packages if os.path.join(TARGET, "lib-res", artifact_name(a)) in lib_dirs}
    libs_r = sorted(with_res & referenced_r_packages(sorted(packages)))
    aapt(framework, ["src/main/res"] + lib_dirs, APP_R_PACKAGES + libs_r, test_manifest())


if __name__ == "__main__":
    main()
