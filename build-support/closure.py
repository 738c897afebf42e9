#!/usr/bin/env python3
"""Finds the largest compiling subset of a set of source files by dropping the files that have errors, again and
again, until the build passes. Usage: closure.py TREE BASE_LIST CANDIDATE_LIST OUT_LIST
BASE_LIST: build-list lines that already compile (kept as they are); CANDIDATE_LIST: Ant patterns to try.
Writes OUT_LIST: BASE lines + one line per candidate file that compiles."""
import os, re, subprocess, sys, fnmatch, glob
tree, base, cand, out = sys.argv[1:5]
base_lines = [l.strip() for l in open(base) if l.strip()]
pats = [l.strip() for l in open(cand) if l.strip()]
def expand(p):
    if p.endswith('/**'):
        d = os.path.join(tree, p[:-3])
        return [os.path.relpath(os.path.join(dp, f), tree) for dp, dn, fn in os.walk(d) for f in fn if f.endswith(('.kt', '.java'))]
    return [os.path.relpath(x, tree) for x in glob.glob(os.path.join(tree, p))]
files = sorted({f for p in pats for f in expand(p)})
roots = ['src/main/java/src/main/kotlin/', 'src/main/java/', 'stubs/sdk/']
def strip(f):
    for r in roots:
        if f.startswith(r): return f[len(r):]
    return f
bymapped = {strip(f): f for f in files}
for it in range(40):
    open(os.path.join(tree, 'build-list.txt'), 'w').write('\n'.join(base_lines + files) + '\n')
    subprocess.run(['rm', '-rf', os.path.join(tree, 'app/target/classes')])
    r = subprocess.run(['nice', 'mvn', '-o', '-q', '-pl', 'app', 'compile', '-Dlibs.aar.dir=' + os.environ.get('AAR_DIR', os.path.join(tree, 'android-libs/target/aar'))], cwd=tree,
                       capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print(f'iteration {it}: OK with {len(files)} files'); break
    bad = set()
    for m in re.finditer(r'build-src/(\S+?\.(?:kt|java))[:\]]', log):
        bad.add(m.group(1))
    for m in re.finditer(r'build-src/(\S+?\.java):\[', log):
        bad.add(m.group(1))
    badfiles = {bymapped[b] for b in bad if b in bymapped}
    if not badfiles and not any(strip(l) in bad for l in base_lines):
        print('errors outside the candidates; stopping'); print(log[-3000:]); break
    # a failing file may also stand on the base list as a line of its own: drop it there too
    badbase = {l for l in base_lines if strip(l) in bad}
    base_lines = [l for l in base_lines if l not in badbase]
    files = [f for f in files if f not in badfiles]
    if badbase: print('dropped from the base:', sorted(badbase))
    print(f'iteration {it}: dropped {len(badfiles)}, {len(files)} left', flush=True)
open(out, 'w').write('\n'.join(base_lines + files) + '\n')
