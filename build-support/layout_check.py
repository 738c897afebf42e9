#!/usr/bin/env python3
"""Sweeps the layouts written here (src/main/res/layout) against the compiled code that inflates or binds them.

Run from the checkout after a build (it reads app/target/build-src and the compiled classes):
    python3 build-support/layout_check.py
It prints one line per finding:
  TYPE   a bound view (or the root) whose XML class is not the type its binding class or holder declares or casts to
  MISSING an id the binding class requires that the layout lacks
  WORD   a view that shows a word (text, hint, toolbar title, button word) which the layout doesn't give and no
         code that handles the layout sets; or a fixed word written in the layout instead of taken from strings
The word check is a search of the code, so a WORD line is a candidate to look at, not a proof.
LAYOUT_DIR=dir checks the layouts of another folder (e.g. an older tree's) against the same code;
LAYOUT_CHECK_CACHE=file keeps the class hierarchy read through javap between runs.
"""
import os, re, subprocess, sys, glob
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'app/target/build-src')
LAYOUTS = os.environ.get('LAYOUT_DIR', os.path.join(ROOT, 'src/main/res/layout'))
A = '{http://schemas.android.com/apk/res/android}'
CLASSPATH = ':'.join([os.path.join(ROOT, 'app/target/classes'), os.path.join(ROOT, 'android-libs/target/classes')]
                     + glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[:1])

# ---- layouts ------------------------------------------------------------------------------------------------------
def tag_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag

layouts = {}  # name -> {'root': class or 'merge', 'ids': {id: (class, attrs)}, 'elements': [...]}
for path in sorted(glob.glob(os.path.join(LAYOUTS, '*.xml'))):
    name = os.path.basename(path)[:-4]
    tree = ET.parse(path).getroot()
    info = {'root': 'merge' if tree.tag == 'merge' else tag_class(tree.tag), 'ids': {}, 'elements': []}
    def walk(el):
        if el.tag == 'include':
            return
        cls = 'merge' if el.tag == 'merge' else tag_class(el.tag)
        vid = el.get(A + 'id')
        vid = vid.split('/')[-1] if vid else None
        info['elements'].append((vid, cls, el.attrib))
        if vid:
            info['ids'][vid] = (cls, el.attrib)
        for c in el:
            walk(c)
    walk(tree)
    # an <include> with an id gives the included root that id
    for inc in tree.iter('include'):
        vid, lay = inc.get(A + 'id'), inc.get('layout', '').split('/')[-1]
        if vid:
            sub = ET.parse(os.path.join(LAYOUTS, lay + '.xml')).getroot() if os.path.exists(os.path.join(LAYOUTS, lay + '.xml')) else None
            if sub is not None:
                info['ids'][vid.split('/')[-1]] = (tag_class(sub.tag) if sub.tag != 'merge' else 'merge', sub.attrib)
    layouts[name] = info

# ---- code -----------------------------------------------------------------------------------------------------------
files = {}
for dp, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            p = os.path.join(dp, f)
            files[p] = open(p, encoding='utf-8', errors='replace').read()

def simple(p):
    return os.path.basename(p).rsplit('.', 1)[0]

def resolve(t, text, path):
    """The full class name of type t as written in a source file."""
    t = t.rstrip('?').strip()
    if '.' in t:
        return t
    m = re.search(r'^import\s+([\w.]+)\.' + re.escape(t) + r'\s*;?\s*$', text, re.M)
    if m:
        return m.group(1) + '.' + t
    m = re.search(r'^import\s+([\w.]+)\s+as\s+' + re.escape(t) + r'\s*$', text, re.M)
    if m:
        return m.group(1)
    pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
    for cand in ([pkg.group(1) + '.' + t] if pkg else []) + ['android.widget.' + t, 'android.view.' + t]:
        if cand in supers_of_cache or exists(cand):
            return cand
    return t

# class hierarchy through javap, cached (between runs too, in CACHE when set)
CACHE = os.environ.get('LAYOUT_CHECK_CACHE')
supers_of_cache = eval(open(CACHE).read()) if CACHE and os.path.exists(CACHE) else {}
def javap(names):
    names = [n for n in names if n not in supers_of_cache]
    for i in range(0, len(names), 150):
        batch = names[i:i + 150]
        out = subprocess.run(['javap', '-cp', CLASSPATH] + batch, capture_output=True, text=True).stdout
        found = {}
        for m in re.finditer(r'^(?:public |protected |private |abstract |final |static |sealed |non-sealed )*(?:class|interface) ([\w.$]+)(?:<[^{]*?>)?(?: extends ([\w.$<>, ?]+?))?(?: implements [^{]*)? ?\{', out, re.M):
            found[m.group(1)] = re.sub(r'<.*', '', m.group(2)).strip() if m.group(2) else None
        for n in batch:
            supers_of_cache[n] = found.get(n, '?') if n in found else '?'

def exists(n):
    javap([n])
    return supers_of_cache.get(n) != '?'

def is_a(cls, typ):
    seen = cls
    for _ in range(30):
        if seen == typ:
            return True
        javap([seen])
        nxt = supers_of_cache.get(seen)
        if not nxt or nxt == '?':
            return nxt == '?' and None  # unknown
        seen = nxt
    return False

# which files touch which layout: R.layout.x, the binding classes bound to it, a custom view inflating it into itself
class_file = {simple(p): p for p in files}
bindings = {n: set() for n in layouts}   # layout -> files of the binding classes bound to it
self_inflaters = {}                      # view class simple name -> layout
built = {n: set() for n in layouts}      # layout -> files of binding classes constructed by hand for it
refs = {n: set() for n in layouts}       # layout -> files that inflate or bind it
for p, t in files.items():
    for m in re.finditer(r'R\.layout\.(\w+)', t):
        lay = m.group(1)
        if lay not in refs:
            continue
        if 'implements ViewBinding' in t:
            bindings[lay].add(p)
        else:
            refs[lay].add(p)
            # the binding classes this file binds or inflates views with
            for b in re.findall(r'\b(\w+Binding)\s*\.\s*(?:bind|inflate)\s*\(', t):
                if b in class_file:
                    bindings[lay].add(class_file[b])
            # binding classes built here from views found one by one: their fields name those views
            for b in re.findall(r'\b(\w+Binding)\s*\(', t):
                if b in class_file:
                    built[lay].add(class_file[b])
        if re.search(r'inflate\(\s*(?:\w+\s*,\s*)?R\.layout\.' + lay + r'\s*,\s*this\s*\)', t):
            self_inflaters[simple(p)] = lay
for lay in refs:
    refs[lay] |= bindings[lay]
related = {n: set(ps) for n, ps in refs.items()}
for p, t in files.items():
    for lay in layouts:
        for q in bindings[lay] | built[lay]:
            if re.search(r'\b' + simple(q) + r'\b', t):
                related[lay].add(p)
    for cls, lay in self_inflaters.items():
        if re.search(r'\b' + cls + r'\b', t):
            related[lay].add(p)
findings = []
def report(kind, layout, msg):
    findings.append(f'{kind:7} {layout}: {msg}')

def root_casts(t):
    return [m.group(1) for m in re.finditer(r'new\s+\w+Binding\s*\(\s*\(([\w.]+)\)\s*rootView', t)]

# a binding class that binds an included part of its layout with another binding class: that class's root is the part
for lay in layouts:
    ids = layouts[lay]['ids']
    for q in list(bindings[lay]):
        t = files[q]
        for b, local in re.findall(r'\b(\w+Binding)\s*\.\s*bind\s*\(\s*(\w+)\s*\)', t):
            m = re.search(r'id\s*=\s*R\.id\.(\w+);\s*\n\s*[\w.]+\s+' + local + r'\s*=', t)
            if not m or b not in class_file or m.group(1) not in ids:
                continue
            part = ids[m.group(1)][0]
            for typ in root_casts(files[class_file[b]]):
                full = resolve(typ, files[class_file[b]], class_file[b])
                if part != 'merge' and is_a(part, full) is False:
                    report('TYPE', lay, f'@id/{m.group(1)} is {part}, {b} takes it as {full}')

# ---- types ------------------------------------------------------------------------------------------------------------
# How code takes a view of a layout by id, as a type: (pattern, the id's group, the type's group).
CLAIMS = [
    (r'findViewById<\s*([\w.]+)\s*>\s*\(\s*R\.id\.(\w+)', 2, 1),
    (r'find(?:ViewById|ChildViewById|ChildView)\s*\((?:[^()]*?,\s*)?R\.id\.(\w+)\s*\)\s*as\s+([\w.]+)', 1, 2),
    (r'findChildViewById<\s*([\w.]+)\s*>\s*\(\s*\w+\s*,\s*R\.id\.(\w+)', 2, 1),
    (r'\bval\s+\w+\s*:\s*([\w.]+)\??\s*=\s*(?:\w+\.)?findViewById(?:<[\w.]+>)?\s*\(\s*R\.id\.(\w+)', 2, 1),
    (r'id\s*=\s*R\.id\.(\w+);\s*\n\s*([\w.]+)\s+\w+\s*=\s*(?:\([\w.]+\)\s*)?ViewBindings\.findChildViewById', 1, 2),
    (r'\(([\w.]+)\)\s*ViewBindings\.findChildViewById\(\s*\w+\s*,\s*R\.id\.(\w+)', 2, 1),
]
for lay, ps in refs.items():
    ids = layouts[lay]['ids']
    for p in ps:
        t = files[p]
        claims = [(m.group(id_group), m.group(type_group)) for pattern, id_group, type_group in CLAIMS
                  for m in re.finditer(pattern, t)]
        for vid, typ in claims:
            if vid not in ids:
                if len(ps) == 1 and ('ViewBinding' in t) and 'R.layout.' + lay in t:
                    report('MISSING', lay, f'{simple(p)} needs @id/{vid}')
                continue
            cls = ids[vid][0]
            full = resolve(typ, t, p)
            ok = is_a(cls, full)
            if ok is False:
                report('TYPE', lay, f'@id/{vid} is {cls}, {simple(p)} takes it as {full}')
        # the root
        roots = root_casts(t)
        roots += [m.group(1) for m in re.finditer(r'\b(?:rootView|view|itemView|root)\s+as\s+([\w.]+)', t)]
        roots += [m.group(1) for m in re.finditer(r'\w+Binding\s*\(\s*(?:rootView|view)\s+as\s+([\w.]+)', t)]
        for typ in set(roots):
            full = resolve(typ, t, p)
            if not (exists(full) and is_a(full, 'android.view.View')):
                continue
            root = layouts[lay]['root']
            if root == 'merge':
                continue
            if is_a(root, full) is False:
                report('TYPE', lay, f'root is {root}, {simple(p)} casts it to {full}')

# ---- words --------------------------------------------------------------------------------------------------------
def camel(s):
    parts = s.split('_')
    return parts[0] + ''.join(x[:1].upper() + x[1:] for x in parts[1:])

def call_args(t, start):
    """The arguments of the call whose '(' ends just before start, split at the top level."""
    args, depth, cur = [], 0, ''
    for ch in t[start:start + 5000]:
        if ch in '([{':
            depth += 1
        elif ch in ')]}':
            if depth == 0:
                break
            depth -= 1
        if ch == ',' and depth == 0:
            args.append(cur.strip())
            cur = ''
        else:
            cur += ch
    return args + [cur.strip()]

def names_for(lay, vid):
    """The names code may hold the view by: its id in camel case, and any variable or field bound to R.id.vid."""
    out = {camel(vid)}
    for p in related[lay]:
        t = files[p]
        for m in re.finditer(r'id\s*=\s*R\.id\.' + vid + r';\s*\n\s*[\w.]+\s+(\w+)\s*=', t):
            out.add(m.group(1))
        for m in re.finditer(r'(?:val|var)\s+(\w+)\b[^\n]*?R\.id\.' + vid + r'\b', t):
            out.add(m.group(1))
        for m in re.finditer(r'(?:val|var)\s+(\w+)\b[^\n]*\{\s*\n[^\n]*?R\.id\.' + vid + r'\b', t):
            out.add(m.group(1))
        for m in re.finditer(r'[\w.]+\s+(\w+)\s*=\s*[^;\n]*R\.id\.' + vid + r'\b', t):
            out.add(m.group(1))
    # a binding class's constructor may hand a view on to a field of another name
    for q in bindings[lay] | built[lay]:
        t = files[q]
        cls = simple(q)
        ctor = re.search(r'public\s+' + cls + r'\s*\(([^)]*)\)\s*\{(.*?)\n\s*\}', t, re.S)
        if not ctor:
            continue
        params = [x.split()[-1] for x in re.sub(r'@\w+', '', ctor.group(1)).split(',') if x.strip()]
        assigns = dict((b, a) for a, b in re.findall(r'this\.(\w+)\s*=\s*(\w+);', ctor.group(2)))
        for tt in [files[x] for x in related[lay]]:
            for call in re.finditer(r'\b' + cls + r'\s*\(', tt):
                args = call_args(tt, call.end())
                for i, a in enumerate(args):
                    a = re.sub(r'\s+as\s+[\w.?]+', '', re.sub(r'^\([\w.]+\)\s*', '', a)).strip()
                    if (a in out or re.search(r'R\.id\.' + vid + r'\b', a)) and i < len(params):
                        out.add(assigns.get(params[i], params[i]))
    return out

SETS = r'(?:\.text\s*=|\.setText\s*\(|\.hint\s*=|\.setHint\s*\(|\.title\s*=|\.setTitle\s*\(|\.setCenterTitle\s*\(|\.setButtonText\s*\(|\.setupDoneButton|\.inputText\.hint)'
def set_by_code(lay, vid):
    names = names_for(lay, vid)
    # a local that takes the view over: val more = binding.textMore
    for p in related[lay]:
        for n in list(names):
            names |= set(re.findall(r'(?:(?:val|var)\s+)?(\w+)\s*(?::\s*[\w.]+\??\s*)?=\s*(?:[\w!?]+\.)*' + n + r'\s*$', files[p], re.M))
            names |= set(re.findall(r'(?:val|var)\s+(\w+)\b[^\n]*\bby\s+' + n + r'\s*$', files[p], re.M))
    for p in related[lay]:
        t = files[p]
        for n in names:
            if re.search(r'\b' + n + r'\b\s*(?:!!|\?)?\s*' + SETS, t):
                return True
            # inside a scope block on the name: name.apply { text = ... } / with(name) { setText(...) }
            for m in re.finditer(r'(?:\b' + n + r'\b\s*(?:!!|\?)?\s*\.(?:apply|run|also|let)|with\s*\(\s*(?:\w+\.)?' + n + r'\s*\))\s*\{', t):
                body = t[m.end():m.end() + 1500]
                depth, end = 1, 0
                for i, ch in enumerate(body):
                    depth += ch == '{'
                    depth -= ch == '}'
                    if depth == 0:
                        end = i
                        break
                if re.search(r'(?:^|[\s;{(])(?:this\.|it\.)?(?:text\s*=|setText\s*\(|hint\s*=|setHint\s*\(|setTitle\s*\(|title\s*=|setCenterTitle\s*\(|setButtonText\s*\()', body[:end]):
                    return True
    return False

TEXTVIEW = 'android.widget.TextView'
WORD_VIEWS = {  # views written here that show a word of their own, and the attribute that gives it
    'com.evnetra.app.core.views.common.ActionToolbar': A + 'title',
    'com.evnetra.app.core.views.common.DefaultTextInputView': A + 'hint',
    'com.evnetra.app.core.views.common.OutlineTextInputView': A + 'hint',
    'com.evnetra.app.core.views.common.KeyboardButton': A + 'text',
}
for lay, info in layouts.items():
    if not related[lay]:
        continue  # no compiled code shows this layout
    for vid, cls, attrs in info['elements']:
        for key in (A + 'text', A + 'hint', A + 'title', A + 'contentDescription'):
            v = attrs.get(key)
            if v and not v.startswith('@') and not v.startswith('?') and key != A + 'contentDescription':
                report('WORD', lay, f'@id/{vid} has the fixed word "{v}" in the layout, not from strings')
        if cls == 'merge' or not vid:
            continue
        want = None
        if cls in WORD_VIEWS:
            want = WORD_VIEWS[cls]
        elif is_a(cls, TEXTVIEW) and cls.split('.')[-1] not in ('SwitchMaterial', 'Switch', 'SwitchCompat', 'Chronometer'):
            want = A + 'hint' if is_a(cls, 'android.widget.EditText') else A + 'text'
            if cls.endswith('CheckBox') or cls.endswith('RadioButton'):
                want = A + 'text'
        if not want or attrs.get(want) or attrs.get(A + 'text'):
            continue
        if not set_by_code(lay, vid):
            report('WORD', lay, f'@id/{vid} ({cls.split(".")[-1]}) shows no {want.split("}")[1]}, and no code found setting it')

if CACHE:
    open(CACHE, 'w').write(repr(supers_of_cache))
for f in sorted(set(findings)):
    print(f)
print(f'{len(set(findings))} findings over {len(layouts)} layouts', file=sys.stderr)
