#!/usr/bin/env python3
"""Make the resources of unpacked AARs digestible for aapt v1 and an API-29 framework-res.apk.

usage: aar-res-fixup.py res <framework-res.apk> <unpacked AAR dir>...   (edits the copies in place)
       aar-res-fixup.py r <app R.txt> <app package[,extra package...]> <R.java out dir> <navigation-names.txt> <unpacked AAR dir>...

AARs built by current AGP/aapt2 use things aapt v1 rejects:
  1. <id name="x"/>                          -> <item type="id" name="x"/>
     <dimen name="x">30%</dimen>              -> <item name="x" type="dimen">30%</item>
  2. <macro name="m">v</macro> + @macro/m    -> v inlined, macro removed
  3. <attr format=".." name="android:x"/> inside <declare-styleable> -> format dropped
  4. res/*-v30 and newer directories         -> removed (they use API 30+ framework symbols;
                                                the unversioned fallbacks stay)
  5. android: attributes unknown to API 29 (e.g. android:lStar): removed from styleables,
     XML attributes and style items. The dropped styleable entries are written to
     <dir>/dropped-styleables.txt; mode "r" still emits R.styleable.<S>_android_<x> for the
     library code that reads it (value: the index of <S>_<x> if there is one, else 0).
Mode "r" writes R.java from aapt's R.txt, like AGP: the app's R gets every symbol, each library
package's R only the symbols of its own R.txt (all of them with the app's ids).
"""
import os
import re
import shutil
import subprocess
import sys

def gen_r(r_txt, app_pkg, gen, nav_file, dirs):
    """Write R.java for the app (all symbols) and for each library package (its own R.txt symbols),
    with the ids aapt gave in the app's R.txt; R.navigation aliases R.xml (see android-prepare.sh)."""
    table, order = {}, []
    for line in open(r_txt):
        p = line.split(None, 3)
        if len(p) == 4:
            table[(p[1], p[2])] = (p[0], p[3].strip())
            order.append((p[1], p[2]))
    nav = [l.strip() for l in open(nav_file) if l.strip()] if os.path.exists(nav_file) else []
    for n in nav:
        if ("xml", n) in table:
            table[("navigation", n)] = table[("xml", n)]
            order.append(("navigation", n))
    dropped = {}
    for d in dirs:
        p = os.path.join(d, "dropped-styleables.txt")
        if os.path.exists(p):
            for l in open(p):
                if l.strip():
                    s, a = l.split()
                    dropped["%s_android_%s" % (s, a)] = "%s_%s" % (s, a)

    def write(pkg, symbols):
        classes = {}
        for cls, name, kind in symbols:
            v = table.get((cls, name))
            if v is None and cls == "styleable" and name in dropped:
                v = table.get((cls, dropped[name]), ("int", "0"))
            if v is None:                      # e.g. only defined in a removed -v31 directory
                v = (kind, "{ }" if kind == "int[]" else "0")
            kind, value = v
            value = value.replace("{ ", "{ ").strip()
            classes.setdefault(cls, []).append("    public static final %s %s = %s;" % (kind, name, value))
        out = ["package %s;" % pkg, "", "public final class R {"]
        for cls, fields in classes.items():
            out += ["  public static final class %s {" % cls] + ["  " + f for f in fields] + ["  }"]
        out.append("}")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write("\n".join(out) + "\n")

    app_pkgs = app_pkg.split(",")   # the app package, then packages that get the same full R
    for pkg in app_pkgs:
        write(pkg, [(c, n, table[(c, n)][0]) for c, n in order])
    done = set(app_pkgs)
    for d in dirs:
        r, m = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not (os.path.exists(r) and os.path.getsize(r) and os.path.exists(m)):
            continue
        pkg = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        syms = []
        for line in open(r):
            p = line.split(None, 3)
            if len(p) >= 3:
                syms.append((p[1], p[2], p[0]))
        write(pkg, syms)


if sys.argv[1] == "r":
    gen_r(sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5], sys.argv[6:])
    sys.exit(0)
fw, dirs = sys.argv[2], sys.argv[3:]
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))

macro_def = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
styleable = re.compile(r'(<declare-styleable name="([^"]+)"[^>]*>)(.*?)(</declare-styleable>)', re.S)
android_attr_fmt = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>')
android_attr_ref = re.compile(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>')
xml_attr = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
style_item = re.compile(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', re.S)
versioned = re.compile(r"-v(\d+)$")

for d in dirs:
    res = os.path.join(d, "res")
    if not os.path.isdir(res):
        continue
    for sub in os.listdir(res):                                   # 4
        m = versioned.search(sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for t in texts.values():
        macros.update(dict(macro_def.findall(t)))
    dropped = []
    for f, t in texts.items():
        orig = t
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)       # 1
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)  # 1b
        t = macro_def.sub("", t)                                                      # 2
        for _ in range(5):
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)

        def fix_styleable(m):
            body = android_attr_fmt.sub(r'<attr name="\1"/>', m.group(3))           # 3
            def drop(a):
                if a.group(1) in known:
                    return a.group(0)
                dropped.append("%s %s" % (m.group(2), a.group(1)))
                return ""
            return m.group(1) + android_attr_ref.sub(drop, body) + m.group(4)        # 5
        t = styleable.sub(fix_styleable, t)
        t = xml_attr.sub(lambda a: a.group(0) if a.group(1) in known else "", t)
        t = style_item.sub(lambda a: a.group(0) if a.group(1) in known else "", t)
        if t != orig:
            open(f, "w", encoding="utf-8").write(t)
    with open(os.path.join(d, "dropped-styleables.txt"), "w") as out:
        out.write("".join(x + "\n" for x in sorted(set(dropped))))
