#!/usr/bin/env python3
"""Checks the compiled sources (app/target/build-src, after a compile) against src/main/res, for faults aapt and the
compilers can't see, which throw at run time:
  - a string formatted with fewer arguments than its placeholders (MissingFormatArgumentException);
  - a navigation id the code uses that the graph lacks, and a graph destination whose class is not compiled;
  - a view id a binding (required) or a findViewById looks up that its layout lacks.
Whether an action is declared on the destination it is sent from is not checked here (see each screen's test).
Usage: python3 build-support/res-check.py [repo root]"""
import os, re, sys, xml.etree.ElementTree as ET

ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
B, RES = os.path.join(ROOT, 'app/target/build-src'), os.path.join(ROOT, 'src/main/res')
A = '{http://schemas.android.com/apk/res/android}'
SRC = {}
for d, _, fs in os.walk(B):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            SRC[os.path.join(d, f)] = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
faults = []

def close(s, i):  # index of the bracket closing s[i]
    depth, quote, j = 0, None, i
    while j < len(s):
        c = s[j]
        if quote:
            if c == '\\': j += 1
            elif c == quote: quote = None
        elif c in '"\'': quote = c
        elif c in '([{': depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0: return j
        j += 1
    return len(s)

def args(s):  # top-level comma-separated arguments
    out, depth, quote, cur, i = [], 0, None, '', 0
    while i < len(s):
        c = s[i]
        if quote:
            if c == '\\': cur += s[i:i + 2]; i += 2; continue
            if c == quote: quote = None
        elif c in '"\'': quote = c
        elif c in '([{': depth += 1
        elif c in ')]}': depth -= 1
        elif c == ',' and depth == 0: out.append(cur.strip()); cur = ''; i += 1; continue
        cur += c; i += 1
    return out + ([cur.strip()] if cur.strip() else [])

def opening(s, pos):  # the '(' whose call holds pos, or -1
    depth, j = 0, pos - 1
    while j >= 0:
        c = s[j]
        if c in ')]}': depth += 1
        elif c in '([{':
            if depth == 0: return j if c == '(' else -1
            depth -= 1
        j -= 1
    return -1

def callee(s, op): m = re.search(r'([\w.]+)\s*$', s[max(0, op - 80):op]); return m.group(1) if m else ''

# 1. Format strings: placeholders against the arguments each call passes after the id.
placeholders = {e.get('name'): max([int(n) for n in re.findall(r'%(\d+)\$', ''.join(e.itertext()))] or [0])
                for e in ET.parse(os.path.join(RES, 'values/strings.xml')).getroot() if e.tag == 'string'}
for path, s in SRC.items():
    for m in re.finditer(r'\bR\.string\.(\w+)', s):
        need = placeholders.get(m.group(1), 0)
        op = opening(s, m.start())
        if need == 0 or op < 0: continue
        name, cl = callee(s, op), close(s, op)
        a = args(s[op + 1:cl]); k = next((i for i, x in enumerate(a) if m.group(0) in x), 0)
        given = len(a) - k - 1
        if given == 0:  # getString(id).format(...) or String.format(getString(id), ...)
            fm = re.match(r'\s*\??\.format\s*\(', s[cl + 1:])
            op2 = cl + fm.end() if fm else opening(s, op)
            if fm or (op2 >= 0 and callee(s, op2).endswith('format')):
                a2 = args(s[op2 + 1:close(s, op2)]); given = len(a2) if fm else len(a2) - 1
        if given == 0:  # val f = getString(id) ... String.format(f, ...)
            v = re.search(r'val (\w+)\s*=\s*[\w.]*$', s[max(0, op - 120):op - len(name)])
            fm = v and re.search(r'format\(\s*' + v.group(1) + r'\s*,', s[cl:cl + 400])
            if fm: op2 = cl + fm.end() - len(fm.group(0)) + fm.group(0).index('('); given = len(args(s[op2 + 1:close(s, op2)])) - 1
        spread = re.match(r'(?:args\s*=\s*)?\*arrayOf\(', a[-1]) if given == 1 else None
        if spread: given = len(args(a[-1][a[-1].index('(') + 1:-1]))
        if name.endswith('formatNumberWithPattern'): given = 1  # formats its number into the string
        if given < need:
            faults.append(f'{path}:{s.count(chr(10), 0, m.start()) + 1}: {m.group(1)} takes {need}, given {given}')

# 2. Navigation graph: ids used, destination classes compiled.
graph = ET.parse(os.path.join(RES, 'xml/main_nav_graph.xml')).getroot()
ids = {e.get(A + 'id').split('/')[-1] for e in graph.iter() if e.get(A + 'id')}
for path, s in SRC.items():
    for m in set(re.findall(r'R\.id\.((?:action_|nav|mainNav|mainBottomNav)\w+)', s)):
        if m not in ids and not m.startswith(('action_btn', 'action_button', 'action_toolbar', 'action_toast', 'main_nav_host')):
            faults.append(f'{path}: R.id.{m} is not in the navigation graph')
compiled = {os.path.splitext(os.path.relpath(p, B))[0].replace(os.sep, '.') for p in SRC}
for e in graph.iter('fragment'):
    if e.get(A + 'name') not in compiled:
        faults.append(f'graph destination {e.get(A + "id")}: {e.get(A + "name")} is not compiled')

# 3. View ids: bindings' required views and findViewById lookups against the layouts the file names.
def views(name, depth=0):
    p = os.path.join(RES, 'layout', name + '.xml')
    if not os.path.exists(p): return {}
    out = {}
    for e in ET.parse(p).getroot().iter():
        if e.get(A + 'id'): out[e.get(A + 'id').split('/')[-1]] = e.tag
        if e.tag == 'include' and depth < 5: out.update(views(e.get('layout').split('/')[-1], depth + 1))
    return out
for path, s in SRC.items():
    layouts = set(re.findall(r'R\.layout\.(\w+)', s))
    if not layouts: continue
    found = {}
    for name in layouts: found.update(views(name))
    wanted = set(re.findall(r'findViewById(?:<[\w.?]+>)?\(\s*R\.id\.(\w+)\)', s))
    wanted |= set(re.findall(r'id = R\.id\.(\w+);\s*[\w.]+ \w+ = ViewBindings\.findChildViewById\(rootView, id\);\s*if \(\w+ == null\)', s))
    for i in sorted(wanted - set(found)):
        faults.append(f'{path}: view id {i} is in none of {sorted(layouts)}')

print('\n'.join(faults) or 'no faults found')
sys.exit(1 if faults else 0)
