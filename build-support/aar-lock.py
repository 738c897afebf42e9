#!/usr/bin/env python3
"""Flatten an AndroidX/Google AAR dependency graph into a Maven <dependencies> block.

Why: AndroidX POMs often name AAR-only artifacts without <type>aar</type> (Maven then
asks for a .jar that does not exist) and use strict ranges like [2.8.3] that make
Maven's nearest-wins fail or pick old versions.  Gradle reads .module files instead.
This tool does Gradle-like resolution over the POMs: highest requested version per
groupId:artifactId wins, the type comes from the target POM's <packaging>, KMP "root"
artifacts (metadata-only jars) are replaced by their -android / -jvm variant.

Usage: aar-lock.py g:a:v [g:a:v ...]  > deps.xml   (the versions given are pinned)
POMs are read from ~/.m2 (MAVEN_REPO env to override); missing ones are fetched with
`mvn dependency:get -Dtransitive=false` (the ordinary Maven client).
Output: one <dependency> per artifact; AndroidX/Google ones get a *:* exclusion (the
graph is flat and complete), other jars (kotlin, coroutines, guava...) stay transitive.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
# managed by the parent pom (kotlin-stdlib-common 2.x has no jar: its classes are in kotlin-stdlib)
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib-common")}
FLAT_GROUPS = ("androidx.", "com.google.android.", "com.google.firebase", "com.google.accompanist", "com.google.dagger",
               "com.android.", "com.facebook.", "io.sentry", "com.github.bumptech", "io.coil-kt", "io.branch",
               "com.airbnb", "com.jakewharton.timber", "com.applovin", "com.unity3d", "com.vanniktech", "net.danlew",
               "io.reactivex.rxjava3")


def is_flat(g):
    return g.startswith(FLAT_GROUPS) or g in ("androidx",)


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha < beta < rc < release
            rank = {"alpha": 0, "beta": 0, "rc": 1}.get(re.sub(r"\d+", "", p).lower(), 0)
            out.append((rank, 0, p))
    out.append((1, 0, ""))
    return out


def clean_version(v):
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)", v)
    if m:
        return m.group(1).strip()
    return v


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                        "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None


_cache = {}


def read_pom(g, a, v):
    k = (g, a, v)
    if k in _cache:
        return _cache[k]
    p = fetch(g, a, v)
    if not p:
        sys.stderr.write(f"MISSING POM {g}:{a}:{v}\n")
        _cache[k] = None
        return None
    root = ET.parse(p).getroot()
    def t(e, n):
        x = e.find(NS + n)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, "packaging") or "jar"
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or (t(d, "optional") == "true"):
            continue
        dv = t(d, "version")
        if not dv or "${" in dv:
            continue
        deps.append((t(d, "groupId"), t(d, "artifactId"), clean_version(dv), scope))
    cons = []  # <dependencyManagement> of AndroidX POMs = Gradle constraints (version alignment)
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            dv = t(d, "version")
            if dv and "${" not in dv:
                cons.append((t(d, "groupId"), t(d, "artifactId"), clean_version(dv)))
    _cache[k] = (packaging, deps, cons)
    return _cache[k]


def main(roots):
    best = {}
    for r in roots:
        g, a, v = r.split(":")[:3]
        best[(g, a)] = v
    pinned = set(best)  # the versions asked for on the command line win over any POM's request
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(best.items()):
            if not is_flat(g):
                continue  # Maven resolves non-AndroidX jars transitively
            info = read_pom(g, a, v)
            if not info:
                continue
            for dg, da, dv, sc in info[1]:
                cur = best.get((dg, da))
                if (dg, da) in pinned:
                    continue
                if cur is None or vkey(dv) > vkey(cur):
                    best[(dg, da)] = dv
                    changed = True
            for dg, da, dv in info[2]:
                # constraint: applies to the module itself or its -android/-jvm variant if in the graph
                for key in ((dg, da), (dg, da + "-android"), (dg, da + "-jvm")):
                    cur = best.get(key)
                    if cur is not None and key not in pinned and vkey(dv) > vkey(cur):
                        best[key] = dv
                        changed = True
    out = []
    for (g, a), v in sorted(best.items()):
        if (g, a) in SKIP:
            continue
        info = read_pom(g, a, v) if is_flat(g) else None
        packaging = info[0] if info else "jar"
        if info:
            names = {da for dg, da, dv, sc in info[1] if dg == g}
            if f"{a}-android" in names or f"{a}-jvm" in names:
                continue  # KMP root: metadata-only artifact, its -android/-jvm variant is listed
        typ = "aar" if packaging == "aar" else "jar"
        if is_flat(g):
            out.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       + (f'<type>{typ}</type>' if typ != "jar" else "")
                       + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            out.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
    print("\n".join(out))


if __name__ == "__main__":
    main(sys.argv[1:])
