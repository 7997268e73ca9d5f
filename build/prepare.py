#!/usr/bin/env python3
"""Readies the build before Maven compiles (run by exec-maven-plugin in generate-sources):
1. copies src/main/java less the paths that excluded.txt names into BUILD/src, and src/test/java less the
   same paths into BUILD/test-src;
2. unpacks each AAR that Maven copied to BUILD/aars: its classes.jar into BUILD/classes, its res/ for aapt;
3. links src/main/res with the AARs' res through Debian's aapt, making BUILD/resources.ap_ and an R.java for
   the app's package and for every package whose R the code or a library uses;
4. writes com/android/tools/test_config.properties, which tells Robolectric where the linked resources are;
5. prints how many of the first commit's source files are in the build."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build, excluded_file, framework_res = sys.argv[1], sys.argv[2], sys.argv[3]
java_root = os.path.join(root, "src/main/java")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_res = os.path.join(root, "src/main/res")
APP_PACKAGE = "com.tormeria.howear"


def read_excluded():
    paths = []
    with open(excluded_file) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                paths.append(line.split()[0].strip("/").removeprefix("src/main/java/"))
    return set(paths)


def copy_sources(excluded, source_root, dest):
    wanted = set()
    for dirpath, dirs, files in os.walk(source_root):
        rel = os.path.relpath(dirpath, source_root)
        rel = "" if rel == "." else rel + "/"
        dirs[:] = [d for d in dirs if rel + d not in excluded]
        for f in files:
            if rel + f in excluded:
                continue
            wanted.add(rel + f)
            s, t = os.path.join(dirpath, f), os.path.join(dest, rel + f)
            if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(s):
                os.makedirs(os.path.dirname(t), exist_ok=True)
                shutil.copy2(s, t)
    for dirpath, _, files in os.walk(dest):
        for f in files:
            if os.path.relpath(os.path.join(dirpath, f), dest) not in wanted:
                os.remove(os.path.join(dirpath, f))
    return dest


# aapt v1 refuses some newer syntax in the libraries' resources: each rewrite keeps the meaning.
AAPT_REWRITES = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),  # <id> in values
    (re.compile(r'<id name="([^"]+)"\s*></id>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"'), r'<attr name="\1"'),  # format= on android: attrs
    (re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"'), r'<attr name="\1"'),
    (re.compile(r'"@id/'), '"@+id/'),  # forward references to ids
]


def rewrite_for_aapt(path):
    text = open(path, encoding="utf-8").read()
    new = text
    for pattern, repl in AAPT_REWRITES:
        new = pattern.sub(repl, new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def unpack_aars():
    classes = os.path.join(build, "classes")
    res_dirs, packages = [], []
    aars = os.path.join(build, "aars")
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(aars, name)
        out = os.path.join(build, "aar", name[:-4])
        stamp = os.path.join(out, ".stamp")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for dirpath, _, files in os.walk(os.path.join(out, "res")):
                for f in files:
                    if f.endswith(".xml"):
                        rewrite_for_aapt(os.path.join(dirpath, f))
            open(stamp, "w").close()
        # every build: a class compiled earlier under a library's name must not stand in its place
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                # Kotlin finds top-level functions through META-INF/*.kotlin_module
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read())
        if m:
            packages.append(m.group(1))
    return res_dirs, packages


R_IMPORT = re.compile(r"^import\s+([\w.]+)\.R\b", re.M)
R_QUALIFIED = re.compile(r"\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.(?:layout|id|string|drawable|color|mipmap|style|styleable|dimen|raw|anim|array|attr|font|menu|animator|xml|bool|integer)\b")
R_PLAIN = re.compile(r"(?<![\w.])R\.(?:layout|id|string|drawable|color|mipmap|style|styleable|dimen|raw|anim|array|attr|font|menu|animator|xml|bool|integer)\b")
PACKAGE = re.compile(r"^package\s+([\w.]+)", re.M)


def r_packages(src_dirs):
    found = set()
    for d in src_dirs:
        for dirpath, _, files in os.walk(d):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                text = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
                imports = R_IMPORT.findall(text)
                found.update(imports)
                found.update(R_QUALIFIED.findall(text))
                if not imports and R_PLAIN.search(text):
                    m = PACKAGE.search(text)
                    if m:
                        found.add(m.group(1))
    return found


def link(res_dirs, packages):
    gen = os.path.join(build, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # a package that holds its own R.java keeps it
    own = {p for p in packages if any(os.path.exists(os.path.join(d, p.replace(".", "/"), "R.java"))
                                      for d in (java_root, os.path.join(root, "stubs")))}
    extra = sorted(set(packages) - own - {APP_PACKAGE, "android"})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-I", framework_res, "-F", os.path.join(build, "resources.ap_")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(root, "src/main/assets")):
        cmd += ["-A", os.path.join(root, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")


def test_config():
    d = os.path.join(build, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_resource_apk={os.path.join(build, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def count_first_commit(src):
    try:
        first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], cwd=root, capture_output=True,
                               text=True, check=True).stdout.split()[-1]
        names = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java"], cwd=root,
                               capture_output=True, text=True, check=True).stdout.split("\n")
    except (subprocess.CalledProcessError, IndexError):
        return
    names = [n for n in names if n.endswith((".java", ".kt"))]
    inside = sum(os.path.exists(os.path.join(src, n[len("src/main/java/"):])) for n in names)
    print(f"first-commit source files in the build: {inside} of {len(names)}")


excluded = read_excluded()
src = copy_sources(excluded, java_root, os.path.join(build, "src"))
# the tests of a folder that stays out stay out with it
copy_sources(excluded, os.path.join(root, "src/test/java"), os.path.join(build, "test-src"))
res_dirs, packages = unpack_aars()
link(res_dirs, packages + sorted(r_packages([src, os.path.join(root, "stubs")])))
test_config()
count_first_commit(src)
