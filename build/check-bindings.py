#!/usr/bin/env python3
"""Checks that every id a ButterKnife *_ViewBinding file binds exists in the layout its class inflates.

For each src/main/java/**/X_ViewBinding.java: the bound ids are the R.id.* of its Utils.find*/castView
calls plus those of the binding it extends; the layout is the R.layout.* that X (or the nearest class
above it) returns from getLayoutId()/getLayoutViewId() or passes to setContentView(), plus the frame a
superclass inflates in onCreateView() around it (NewConfirmDialog's container). An inner view holder
X$H gets the layout inflated into the view handed to `new H(view)`. Layouts are read from
src/main/res/layout with their <include>s.

Prints one line per missing id and a summary; exits 1 if any bound id is missing.
  python3 build/check-bindings.py [-v]   (-v also lists bindings whose class or layout is missing)
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LAYOUTS = os.path.join(ROOT, 'src', 'main', 'res', 'layout')


def strip_comments(code):
    code = re.sub(r'/\*.*?\*/', ' ', code, flags=re.S)
    return re.sub(r'(?m)//[^\n"]*$', '', code)


def method_body(code, name):
    """Text of the first method called name (from its opening brace to the matching close)."""
    m = re.search(r'\b' + name + r'\s*\([^)]*\)\s*(?:throws [\w., ]+)?\{', code)
    if not m:
        return None
    depth, i = 0, m.end() - 1
    while i < len(code):
        if code[i] == '{':
            depth += 1
        elif code[i] == '}':
            depth -= 1
            if depth == 0:
                return code[m.end():i]
        i += 1
    return code[m.end():]


def read_classes():
    classes = {}
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith('.java') or f.endswith('_ViewBinding.java'):
                continue
            code = strip_comments(open(os.path.join(d, f), encoding='utf-8', errors='replace').read())
            name = f[:-5]
            m = re.search(r'\bclass\s+' + re.escape(name) + r'\b([^{]*)\{', code)
            sup = None
            if m:
                head = m.group(1)
                for _ in range(4):
                    head = re.sub(r'<[^<>]*>', '', head)
                sm = re.search(r'\bextends\s+([\w.]+)', head)
                sup = sm.group(1).split('.')[-1] if sm else None
            layout = None
            for meth in ('getLayoutId', 'getLayoutViewId'):
                body = method_body(code, meth)
                if body:
                    lm = re.search(r'R\.layout\.(\w+)', body)
                    if lm:
                        layout = lm.group(1)
                        break
            if layout is None:
                lm = (re.search(r'setContentView\(\s*R\.layout\.(\w+)', code)
                      or re.search(r'inflate\(\s*(?:(?:getContext\(\)|context|\w+)\s*,\s*)?R\.layout\.(\w+)\s*,\s*this\s*\)', code))
                if lm:
                    layout = lm.group(1)
            frame = None
            body = method_body(code, 'onCreateView')
            if body and 'getLayoutId()' in body:
                fm = re.search(r'inflate\(\s*R\.layout\.(\w+)', body)
                if fm:
                    frame = fm.group(1)
            holders = {}
            for vm in re.finditer(r'(\w+)\s*=\s*[^;]*?inflate\(\s*R\.layout\.(\w+)', code):
                # the holder built from this view in the statements that follow
                hm = re.search(r'new\s+(\w+)\(\s*' + re.escape(vm.group(1)) + r'\s*\)', code[vm.end():vm.end() + 400])
                if hm:
                    holders.setdefault(hm.group(1), vm.group(2))
            classes[name] = {'super': sup, 'layout': layout, 'frame': frame, 'holders': holders}
    return classes


def read_bindings():
    bindings = {}
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith('_ViewBinding.java'):
                continue
            path = os.path.join(d, f)
            code = strip_comments(open(path, encoding='utf-8', errors='replace').read())
            ids = re.findall(r'Utils\.(?:findRequiredView(?:AsType)?|findOptionalView(?:AsType)?|castView)\(\s*\w+\s*,\s*R\.id\.(\w+)', code)
            em = re.search(r'extends\s+([\w$]+)_ViewBinding', code)
            bindings[f[:-len('_ViewBinding.java')]] = {
                'ids': list(dict.fromkeys(ids)), 'parent': em.group(1) if em else None,
                'file': os.path.relpath(path, ROOT)}
    return bindings


_layout_cache = {}


def layout_ids(name, seen=()):
    if name in _layout_cache:
        return _layout_cache[name]
    path = os.path.join(LAYOUTS, name + '.xml')
    if not os.path.exists(path) or name in seen:
        return None
    text = open(path, encoding='utf-8').read()
    ids = set(re.findall(r'android:id="@\+?id/(\w+)"', text))
    for inc in re.findall(r'<include[^>]*layout="@layout/(\w+)"', text):
        sub = layout_ids(inc, seen + (name,))
        if sub:
            ids |= sub
    _layout_cache[name] = ids
    return ids


def chain(classes, name):
    out = []
    while name and name in classes and name not in out:
        out.append(name)
        name = classes[name]['super']
    return out


def main():
    verbose = '-v' in sys.argv
    classes = read_classes()
    bindings = read_bindings()
    missing, checked, skipped = [], 0, []
    for target, b in sorted(bindings.items()):
        ids, p = list(b['ids']), b['parent']
        gap = None
        while p and p in bindings:
            if p not in classes:
                gap = p
            ids = bindings[p]['ids'] + ids
            p = bindings[p]['parent']
        if gap:
            skipped.append((target, 'superclass %s missing' % gap))
            continue
        layouts = []
        if '$' in target:
            outer, inner = target.split('$', 1)
            if outer in classes and inner in classes[outer]['holders']:
                layouts.append(classes[outer]['holders'][inner])
        else:
            ch = chain(classes, target)
            own = next((classes[c]['layout'] for c in ch if classes[c]['layout']), None)
            if own:
                layouts.append(own)
            layouts += [classes[c]['frame'] for c in ch if classes[c]['frame']]
        if not layouts:
            skipped.append((target, 'class missing' if target.split('$')[0] not in classes else 'no layout found'))
            continue
        have = set()
        absent = []
        for lay in layouts:
            got = layout_ids(lay)
            if got is None:
                absent.append(lay)
            else:
                have |= got
        if absent:
            for lay in absent:
                missing.append((b['file'], lay, '(layout file missing)'))
            continue
        checked += 1
        for i in ids:
            if i not in have:
                missing.append((b['file'], '+'.join(layouts), i))
    for f, lay, i in missing:
        print('%s: R.id.%s not in layout %s' % (f, i, lay) if not i.startswith('(') else '%s: %s %s' % (f, lay, i))
    if verbose:
        for t, why in skipped:
            print('skipped %s: %s' % (t, why))
    print('bindings: %d, checked: %d, skipped: %d (class or layout unknown), missing: %d'
          % (len(bindings), checked, len(skipped), len(missing)))
    return 1 if missing else 0


if __name__ == '__main__':
    sys.exit(main())
